/*
 * Click handler for LockActivity that reports the click and dismisses the managed dialog with id
 * 101, without clearing the password or logging out.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelLogoutListener implements View.OnClickListener {

	final LockActivity activity;
	
	CancelLogoutListener(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.dismissDialog(101);
	}
	
}
