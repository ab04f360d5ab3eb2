/*
 * Posted to change the text of the blocking alert dialog while it is shown. When no dialog exists
 * or it is hidden, the new message is dropped.
 */
package com.torrizo.app.activities.mailimport;

class UpdateDialogMessageRunnable implements Runnable {
    final MailImportListActivity activity;
    final String message;

    UpdateDialogMessageRunnable(MailImportListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.setMessage(message);
        }
    }
}
