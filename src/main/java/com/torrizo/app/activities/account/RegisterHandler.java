/*
 * Turns coded messages from the registration flow into UI changes on RegisterActivity: loading
 * dialog updates, toasts, the already-registered prompt and the verify button countdown. Each
 * branch returns after its code, and a code outside 1 to 9 is ignored. The loading and tip dialogs
 * live in activity fields so that later messages can dismiss them, and both follow the same order:
 * dismiss any showing dialog, then replace or clear the field.
 */
package com.torrizo.app.activities.account;

import android.os.Handler;
import android.os.Message;

import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

/**
 * 注册消息处理
 */
class RegisterHandler extends Handler {

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        if (what == 1) {
            String pushMsg = (String) msg.obj;
            // The old dialog is dismissed first so it is not left on screen once its reference is
            // replaced.
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.setMessage(pushMsg);
            activity.loadingDialog.show();

            return;
        }

        if (what == 2) {
            // Same as code 1, but arg1 holds a string resource id instead of text in obj.
            int resId = msg.arg1;
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.setMessage(resId);
            activity.loadingDialog.show();
            return;
        }

        // Code 3 closes the loading dialog and nulls the field, so later checks see no dialog.
        if(what == 3) {
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
            return;
        }

        // Code 5 carries a resource id in arg1 for showToastRes; code 4 carries ready text in obj
        // for showToastText.
        if (what == 5) {
            int tip = msg.arg1;
            activity.showToastRes(tip);
            return;
        }

        if (what == 4) {
            String tip = (String) msg.obj;
            activity.showToastText(tip);
            return;
        }

        if(what == 6) {
            if(activity.tipDialog != null && activity.tipDialog.isShowing()) {
                activity.tipDialog.dismiss();
            }
            activity.tipDialog = new DoubleButtonDialog(activity);
            activity.tipDialog.setTitleText("注册");
            // The prompt quotes activeMobile as it stands when the message is handled, as the text
            // watcher last set it.
            activity.tipDialog.setMessage(activity.activeMobile + "已经注册,您可以:");
            activity.tipDialog.setLeftButton(activity, "直接登录");
            activity.tipDialog.setRightButton(activity, "更换号码");
            activity.tipDialog.show();
            return;
        }

        if(what == 7) {
            if(activity.tipDialog != null && activity.tipDialog.isShowing()) {
                activity.tipDialog.dismiss();
            }
            activity.tipDialog = null;
            return;
        }

        if(what == 8) {
            // arg1 is passed straight to the button as the countdown length; code 9 stops it.
            int time = msg.arg1;
            activity.verifyButton.startCountdown(time);
            return;
        }

        if(what == 9) {
            activity.verifyButton.stopCountdown();
            return;
        }
    }
}
