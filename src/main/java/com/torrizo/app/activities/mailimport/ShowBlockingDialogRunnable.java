/*
 * Posted to put a fresh blocking dialog into the list activity's alertDialog slot.
 * UpdateDialogMessageRunnable edits this same slot and DismissDialogRunnable clears it.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.R;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

/**
 * Shows a non-cancelable progress dialog (message plus one cancel button); only its cancel button
 * stops the work.
 */
class ShowBlockingDialogRunnable implements Runnable {
    final MailImportListActivity activity;
    final String message;

    ShowBlockingDialogRunnable(MailImportListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Any dialog still showing is closed first, so only one dialog sits in the slot at a time.
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
        }

        activity.alertDialog = new SingleButtonDialog(activity);
        // Because the dialog cannot be cancelled, BlockingDialogCancelClickListener is the one
        // path out, and it also releases the snatch manager.
        activity.alertDialog.setCancelable(false);
        activity.alertDialog.setMessage(message);
        activity.alertDialog.setButton(new BlockingDialogCancelClickListener(this), R.string.cancel);
        activity.alertDialog.show();
    }
}
