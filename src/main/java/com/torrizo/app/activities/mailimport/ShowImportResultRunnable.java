/*
 * Posted to open the list activity's verification dialog with the given title, message and code,
 * which are passed to showVerifyDialog as given.
 */
package com.torrizo.app.activities.mailimport;

class ShowImportResultRunnable implements Runnable {
    final MailImportListActivity activity;
    final String title;
    final String message;
    final int code;

    ShowImportResultRunnable(MailImportListActivity activity, String title, String message, int code) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        activity.showVerifyDialog(title, message, code);
    }
}
