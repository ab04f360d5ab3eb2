/*
 * Listener that turns MailImportManager login progress into actions on MailImportListActivity.
 * Every callback except onStatusUpdate clears loginInProgress and closes the activity's open
 * dialogs before acting. onVerifyResult and onLoginSuccess also release the snatch manager. A
 * login step hands over to MailParseStatusActivity through MailSuccessRunnable, while onLoginError
 * maps error codes to dialogs, a logout offer or the web login screen.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.weblogin.MailImportWebLoginActivity;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.mail.task.MailImportManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

/**
 * 邮箱登陆解析回调
 */
class MailStatusCallback implements MailImportManager.LoginProgressListener {
    final MailImportListActivity activity;
    MailStatusCallback(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdate(MailStatusResult result) {
        LogUtil.logDebug("MailImportActivity", "onMailStatu" + result);
        // A null result skips the notice, but the account list is still reloaded.
        if (result != null) {
            String message = result.getStatusMsg();
            activity.postNoticeDialog(message);
        }
        activity.startAccountLoad();
    }

    @Override
    public void onVerifyResult(MailStatusResult result) {
        LogUtil.logDebug("MailImportActivity", "onVerifyDialog" + result);
        activity.loginInProgress = false;
        activity.postCloseDialogs();
        activity.releaseSnatchManager();
        if (result != null) {
            activity.showVerifyCodeDialog(result);
        }
    }

    @Override
    public void onLoginSuccess(MailStatusResult result) {
        LogUtil.logDebug("MailImportActivity", "onLoginSuccess" + result);
        activity.loginInProgress = false;
        activity.releaseSnatchManager();
        activity.postCloseDialogs();
        activity.startAccountLoad();
        activity.postLoginStatus(result);

        // 添加统计
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB064, "BP109", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP109");
    }

    @Override
    public void onLoginError(String message, int errorCode, MailStatusResult result) {
        LogUtil.logDebug("MailImportActivity", "onMailFinish" + message);
        activity.loginInProgress = false;
        activity.postCloseDialogs();

        // Code 20 replaces the message with a fixed expired-session text and offers
        // StatusReloginListener. Code 19 passes the result's error message, or an empty string
        // when there is no result, to StatusErrorClickListener. Code 12 shows an error dialog.
        if (errorCode == 20) {
            String title = "账号异常";
            message = "您的登录信息已失效,请重新登录";
            activity.postDialogWithAction(title,message, new StatusReloginListener(this));
        } else if (errorCode == 19) {
            String title = "";
            String email = result == null ? "" : result.getErrorMessage();
            activity.postDialogWithAction(title,message, new StatusErrorClickListener(this, email));
        } else if (errorCode == 12) {
            activity.postErrorDialog(message);
        } else if (errorCode != 5 && errorCode != 0) {
            if (errorCode == 18 && !MailImportWebLoginActivity.isRunning) {
                MailImportWebLoginActivity.isRunning = true;

                activity.openLink("登录已失效,请重新授权");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setClass(activity, MailImportWebLoginActivity.class);
                // The web login screen receives the account built from the result, plus the
                // current user's id and token.
                intent.putExtra("extra_accountinfo_for_logined", MailImportListActivity.accountFromStatus(result));
                intent.putExtra("title", "邮箱登陆");
                intent.putExtra("user_id",
                        ZhangdanApplication.getInstance().getCurrentUser().getUserId());
                intent.putExtra("token",
                        ZhangdanApplication.getInstance().getCurrentUser().getToken());
                activity.startActivity(intent);
            }
        } else if (result == null) {
            activity.postMessageDialog("", message);
        } else {
            if (result.getStatusCode() == 1) {
                CommonMethod.showToast(activity.getApplicationContext(), result.getStatusMsg());
            } else if (result.getStatusCode() == 2
                    && !TextUtils.isEmpty(result.getRedirectUrl())) {
                activity.postSnatchError(result);
            } else {
                activity.postMessageDialog("", result.getStatusMsg());
            }
        }
    }

    @Override
    public void onLoginStep(String message, MailStatusResult result) {
        LogUtil.logDebug("MailImportActivity", "onMailSuccess" + message);
        activity.loginInProgress = false;
        activity.postCloseDialogs();
        // MailSuccessRunnable reads selectedAccount when it runs on the UI thread, not when it is
        // posted.
        activity.runOnUiThread(new MailSuccessRunnable(this, message, result));

        // 添加统计
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB064, "BP109", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP109");
    }
}
