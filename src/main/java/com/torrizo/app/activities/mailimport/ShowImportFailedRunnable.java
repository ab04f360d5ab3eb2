/*
 * Posted to show the import-failed dialog. It dismisses the current wait dialog, reuses the
 * waitDialog object or creates one when there is none, and sets a title, the message, and a cancel
 * button that also releases the snatch manager.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.widget.dialog.SingleButtonDialog;

class ShowImportFailedRunnable implements Runnable {
    final MailImportListActivity activity;
    final String message;

    ShowImportFailedRunnable(MailImportListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.dismissWaitDialog();

        if (activity.waitDialog == null) {
            activity.waitDialog = new SingleButtonDialog(activity);
        }

        activity.waitDialog.setTitleText("账单导入失败");
        activity.waitDialog.setMessage(message);
        activity.waitDialog.setButton(new ImportFailedDismissClickListener(this), "取消");
        activity.waitDialog.show();
    }
}
