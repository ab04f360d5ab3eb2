/*
 * Runs when the loading dialog is cancelled: the dialog's tracked task and subscription are
 * stopped first, then the cancel is forwarded to the caller's own listener if one was set.
 */
package com.torrizo.app.fortune.ui;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final SimpleLoadingDialog dialog;

    LoadingCancelListener(SimpleLoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.cancelPending();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel(dialogInterface);
        }
    }
}
