/*
 * Listener for the login submission stage of MailImportManager that maps its start, progress and
 * failure events onto MailImportListActivity dialogs. A failure clears loginInProgress and closes
 * open dialogs before anything new is shown.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.mail.task.MailImportManager;
import com.torrizo.app.util.LogUtil;

/**
 * 邮箱登录提交回调
 */
class SubmitCallback implements MailImportManager.LoginListener {
    final MailImportListActivity activity;
    SubmitCallback(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {
        LogUtil.logDebug("MailImportActivity", "onSubmitStart");
        activity.postErrorDialog("开始登录");
    }

    @Override
    public void onLoginProgress(String message) {
        LogUtil.logDebug("MailImportActivity", "onSubmitComplete");
        activity.postNoticeDialog(message);
    }

    @Override
    public void onLoginFailed(int resultCode, String message) {
        LogUtil.logDebug("MailImportActivity", "onSubmitError");
        activity.loginInProgress = false;
        activity.postCloseDialogs();
        // Code 101 swaps the given message for a fixed expired-session text and offers
        // SubmitReloginListener, which logs out. Every other code shows the original message in an
        // info dialog.
        if (resultCode == 101) {
            String title = "账号异常";
            message = "您的登录信息已失效,请重新登录";
            activity.postDialogWithAction(title,message, new SubmitReloginListener(this));
        } else {
            activity.postInfoDialog(message);
        }
    }
}
