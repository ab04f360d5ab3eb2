/*
 * Click handler for a button of a two-button dialog. It reports the click to the instrumentation
 * agent and then dismisses the dialog it was built with, and does nothing else.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DialogDismissListener implements View.OnClickListener {
    final MailImportListActivity activity;
    final DoubleButtonDialog dialog;

    DialogDismissListener(final MailImportListActivity activity, final DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
