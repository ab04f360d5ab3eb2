/*
 * Handles the bank-info dialog's auto-return callback by starting the main activity from the SMS
 * bill activity, then finishing that activity so it leaves the back stack.
 */
package com.torrizo.app.activities.sms;

import android.content.Intent;

import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.widget.dialog.UserBankInfoDialog;

class BackToMainListener implements UserBankInfoDialog.OnAutoReturnListener {

	final SmsBillActivity activity;
	BackToMainListener(SmsBillActivity smsbillactivity) {
		super();
		this.activity = smsbillactivity;
	}

	public void onAutoReturn() {
		Intent intent = new Intent();
		intent.setClass(activity, MainFragmentActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
