/*
 * Left button of the delete-account confirmation. It only closes the dialog it was built with, so
 * nothing is deleted.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final DeleteAccountMenuListener parent;
    final DoubleButtonDialog dialog;

    CancelDialogClickListener(DeleteAccountMenuListener parent, DoubleButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // The dialog is held in a field because the click callback receives only the clicked view.
        dialog.dismiss();
    }
}
