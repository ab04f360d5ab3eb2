/*
 * Handles the cancel button of the form's recovery dialog: it reports the click to the
 * NetworkBench tracer, dismisses the dialog if it is showing and drops the form's reference.
 */
package com.torrizo.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DismissDialogListener implements BottomMultiButtonDialog.OnCancelClickListener {

    final LoginForm parent;

    DismissDialogListener(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (parent.recoveryDialog != null && parent.recoveryDialog.isShowing())
            parent.recoveryDialog.dismiss();
        // The reference is nulled whether or not the dialog was showing.
        parent.recoveryDialog = null;
    }
}
