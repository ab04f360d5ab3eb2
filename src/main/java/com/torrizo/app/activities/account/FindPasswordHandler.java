/*
 * Turns coded messages from the find-password flow into UI changes on that activity: loading
 * dialog updates, toasts, the unregistered-number prompt and the verify button countdown. Each
 * branch returns after handling its code, and a code outside 1 to 9 is ignored. Dialogs live in
 * activity fields so that later messages can find and dismiss them.
 */
package com.torrizo.app.activities.account;

import android.os.Handler;
import android.os.Message;

import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

class FindPasswordHandler extends Handler {

	final FindPasswrodActivity activity;

	FindPasswordHandler(FindPasswrodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int what = msg.what;
		if (what == 1) {
			String pushMsg = (String) msg.obj;
			// The old dialog is dismissed before the field is replaced, so it is not left on
			// screen once its reference is gone.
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

		if(what == 3) {
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.loadingDialog = null;
			return;
		}

		// Code 5 carries a resource id in arg1; code 4 carries ready text in obj.
		if (what == 5) {
			int tip = msg.arg1;
			activity.showToast(tip);
			return;
		}

		if (what == 4) {
			String tip = (String) msg.obj;
			activity.showToast(tip);
			return;
		}

		if(what == 6) {
			if(activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
				activity.confirmDialog.dismiss();
			}
			activity.confirmDialog = new DoubleButtonDialog(activity);
			activity.confirmDialog.setTitleText("找回密码");
			// The prompt reads the activity's number when the message is handled, not when it was
			// sent.
			activity.confirmDialog.setMessage(activity.mobile+"号码暂未注册,您可以:");
			activity.confirmDialog.setLeftButton(activity, "直接注册");
			activity.confirmDialog.setRightButton(activity, "更换号码");
			activity.confirmDialog.show();
			return;
		}

		if(what == 7) {
			if(activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
				activity.confirmDialog.dismiss();
			}
			activity.confirmDialog = null;
			return;
		}

		if(what == 8) {
			// arg1 is passed straight to the button as the countdown length.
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
