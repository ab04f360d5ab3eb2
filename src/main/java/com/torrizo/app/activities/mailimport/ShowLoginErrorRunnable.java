/*
 * Posted to replace any snatch dialog with a two-button login-error dialog showing the given
 * message. The left button gives up and releases the snatch manager. The right button does the
 * same, then restarts login for the selected account.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ShowLoginErrorRunnable implements Runnable {
    final MailImportListActivity activity;
    final String message;

    ShowLoginErrorRunnable(MailImportListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.dismissSnatchDialog();

        activity.snatchDialog = new DoubleButtonDialog(activity);
        activity.snatchDialog.setTitleText("账单导入失败");
        activity.snatchDialog.setMessage(message);
        activity.snatchDialog.setLeftButton(new LoginErrorCancelClickListener(this), "取消");
        activity.snatchDialog.setRightButton(new LoginErrorRetryClickListener(this), "重新登录");
        activity.snatchDialog.show();
    }
}
