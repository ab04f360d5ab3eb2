/*
 * Cancel button handler for the fee options bottom dialog. It closes the dialog and drops the
 * view's reference to it.
 */
package com.torrizo.app.activities.fivepay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogCloseClickListener implements BottomMultiButtonDialog.OnCancelClickListener {
    final FivePayOneView view;

    DialogCloseClickListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (view.dialog != null && view.dialog.isShowing()) {
            view.dialog.dismiss();
        }

        // The reference is cleared even when the dialog was already closed, so later checks see
        // that no dialog is open.
        view.dialog = null;
    }
}
