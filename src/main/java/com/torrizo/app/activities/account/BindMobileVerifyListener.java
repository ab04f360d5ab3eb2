/*
 * Handles the verify-code button of the bind-mobile screen. Once the number field has armed
 * submission, it checks the per-number send record in SmsVerifyFlags, then either reports the wait
 * still due or starts the activity's CheckMobileTask with the user's id, token and number, in that
 * order.
 */
package com.torrizo.app.activities.account;

import android.util.Log;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.VerifyTextButton;

class BindMobileVerifyListener implements VerifyTextButton.OnVerifyClickListener {

	final BindMobileActivity activity;

	BindMobileVerifyListener(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyClick(View v) {
		if (activity.isSubmitting) {
			String[] verifyFlag = SmsVerifyFlags.getVerifyFlag(activity.mobileNumber);
			int remain = SmsVerifyFlags.parseVerifyFlag(verifyFlag);
			Log.d("BindMobileActivity", "parseVerifyFlag " + remain);
			// A positive value blocks the request and is formatted into the frequency message.
			if (remain > 0) {
				activity.showMessage(activity.getResources().getString(R.string.frequency_verify, remain));
			} else {
				// Without a user object no task starts, and the message asks the user to log in
				// again.
				if (activity.user != null) {
					String[] arrayOfPara = new String[3];
					arrayOfPara[0] = activity.user.getUserId();
					arrayOfPara[1] = activity.user.getToken();
					arrayOfPara[2] = activity.mobileNumber;
					activity.checkMobileTask = activity.new CheckMobileTask();
					activity.checkMobileTask.execute(arrayOfPara);
				} else {
					activity.showMessage("用户信息错误,请重新登录账号后再试!");
				}
			}
		} else {
			activity.showMessageRes(R.string.mobile_num);
		}
	}
}
