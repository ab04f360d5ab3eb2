/*
 * Click handler in LockActivity that dismisses dialog 100 and asks the activity to send its
 * log-off broadcast, without running LogoutTask itself.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetLockListener implements View.OnClickListener {

	final LockActivity activity;

	ResetLockListener(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.dismissDialog(100);
		activity.sendLogOffBroadcast();
	}
	
}
