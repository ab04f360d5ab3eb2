/*
 * Opens the mail import question screen from the mailbox selection screen. The selection screen
 * stays in the back stack.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenQuestionClickListener implements View.OnClickListener {
    final MailImportSelectMailBoxActivity activity;

    OpenQuestionClickListener(MailImportSelectMailBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent();
        intent.setClass(activity, MailImportQuestionActivity.class);
        activity.startActivity(intent);
    }
}
