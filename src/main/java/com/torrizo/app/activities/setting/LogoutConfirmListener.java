/*
 * Confirm handler in LockActivity that dismisses dialog 102, clears the stored password and then
 * starts LogoutTask, which wipes local user data and returns to the splash screen.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LogoutConfirmListener implements View.OnClickListener {

	final LockActivity activity;
	
	LogoutConfirmListener(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		activity.dismissDialog(102);
		activity.clearPassword();
		new LogoutTask(activity).execute(new Void[] { null });
	}
	
}
