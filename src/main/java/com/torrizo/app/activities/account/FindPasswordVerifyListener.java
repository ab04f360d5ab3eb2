/*
 * Handles the verify-code button of the find-password screen. When the number is complete and
 * SmsVerifyFlags reports no wait left for it, the listener starts the activity's VerifyCodeThread;
 * otherwise it shows a toast.
 */
package com.torrizo.app.activities.account;

import android.util.Log;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.VerifyTextButton;

class FindPasswordVerifyListener implements VerifyTextButton.OnVerifyClickListener {

	final FindPasswrodActivity activity;

	FindPasswordVerifyListener(FindPasswrodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyClick(View view) {
		if (activity.flag) {
			String[] verifyFlag = SmsVerifyFlags.getVerifyFlag(activity.mobile);
			int remain = SmsVerifyFlags.parseVerifyFlag(verifyFlag);
			Log.d("FindPasswrodActivity", "parseVerifyFlag " + remain);
			// A positive value is shown in the frequency message instead of sending.
			if (remain > 0) {
				activity.showToast(activity.getResources().getString(R.string.frequency_verify, remain));
			} else {
		    	activity.new VerifyCodeThread().start();
			}
		} else {
			activity.showToast(R.string.mobile_num);
		}
	}
}
