/*
 * Closes the mailbox selection screen when the view it is set on is clicked, after reporting the
 * click to the event trace.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {
    final MailImportSelectMailBoxActivity activity;

    FinishClickListener(MailImportSelectMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.finish();
    }
}
