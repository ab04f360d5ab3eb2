/*
 * Internal dismiss listener of the success dialog: stops the countdown on every dismissal, then
 * forwards to the listener a caller set, if any.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BankCardBindSuccessDialog dialog;

    DialogDismissListener(BankCardBindSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.cancelCountdown();
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialog);
        }
    }
}
