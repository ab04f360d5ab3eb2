package com.torrizo.app.activities.mailimport;

import com.torrizo.app.widget.dialog.LoadingDialog2;

/**
 * Shows a non-cancelable loading dialog; only its cancel button stops the work.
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
        // The old dialog is cleared so alertDialog always refers to the one now showing.
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
        }

        activity.alertDialog = new LoadingDialog2(activity);
        activity.alertDialog.setCancelable(false);
        activity.alertDialog.setMessage(message);
        activity.alertDialog.setCancelListener(new BlockingDialogCancelClickListener(this));
        activity.alertDialog.show();
    }
}
