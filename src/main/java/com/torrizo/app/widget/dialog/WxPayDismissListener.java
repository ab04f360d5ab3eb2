/*
 * Serves as the dismiss listener that WxPayServerDialog installs on itself. When the dialog is
 * dismissed, it first finishes the owning activity when that is a RepayEntryActivity, and then
 * forwards to any listener the caller set.
 */
package com.torrizo.app.widget.dialog;

import android.content.DialogInterface;

class WxPayDismissListener implements DialogInterface.OnDismissListener {
    final WxPayServerDialog dialog;

    WxPayDismissListener(WxPayServerDialog wxPayServerDialog) {
        this.dialog = wxPayServerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        // The owner activity is finished before the caller's listener runs.
        dialog.finishOwnerActivity();
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(dialog1);
        }

    }
}
