/*
 * Handles the cancel button of the delete confirmation dialog. It records the click with the
 * NBSEventTrace tracer and then dismisses the dialog, leaving the more fragment and its data
 * untouched.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelDeleteClickListener implements View.OnClickListener {
    final DeleteConfirmClickListener parent;
    final DoubleButtonDialog dialog;

    CancelDeleteClickListener(DeleteConfirmClickListener parent,
                              DoubleButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is the same instance this listener was built with, so dismissing it closes
        // the dialog that holds the button.
        dialog.dismiss();
    }
}
