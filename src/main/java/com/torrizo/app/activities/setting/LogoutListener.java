/*
 * Logout handler in LockActivity: dismisses dialog 101, clears the stored password, then runs a
 * new LogoutTask against the same activity.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LogoutListener implements View.OnClickListener {

	final LockActivity activity;
	
	LogoutListener(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		activity.dismissDialog(101);
		activity.clearPassword();
		new LogoutTask(activity).execute(new Void[] { null });
	}
	
}
