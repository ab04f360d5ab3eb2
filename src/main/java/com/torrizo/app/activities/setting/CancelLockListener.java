/*
 * Click handler for LockActivity that reports the click and then dismisses the managed dialog
 * registered under id 100, with no other side effect.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelLockListener implements View.OnClickListener {

	final LockActivity activity;
	
	CancelLockListener(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.dismissDialog(100);
	}
	
}
