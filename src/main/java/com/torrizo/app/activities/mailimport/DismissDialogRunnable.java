/*
 * Posted to close the list activity's blocking alert dialog if it is showing. Clearing the field
 * afterwards lets later code treat null as no dialog.
 */
package com.torrizo.app.activities.mailimport;

class DismissDialogRunnable implements Runnable {
    final MailImportListActivity activity;

    DismissDialogRunnable(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
        }
    }
}
