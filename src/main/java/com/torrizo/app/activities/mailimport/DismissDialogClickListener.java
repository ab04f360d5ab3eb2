/*
 * Closes the list activity's verification-code dialog from one of its buttons without starting a
 * login.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {
    final MailImportListActivity activity;

    DismissDialogClickListener(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.verifyDialog.dismiss();
    }
}
