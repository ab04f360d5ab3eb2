/*
 * Confirm handler that closes the dialog and, when a user is signed in, starts
 * AppSettingActivity's SettingSaveTask with the user id and token, passing a value derived from
 * the chosen list position.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ConfirmSyncListener implements View.OnClickListener {

	final AppSettingActivity activity;
	final DoubleButtonDialog dialog;
	
	final int position;
	
	ConfirmSyncListener(AppSettingActivity activity,
			DoubleButtonDialog dialog, int position) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		
		final UserInfo currentUser = activity.getCurrentUser();
		// With no signed-in user nothing is sent, because the task needs both the id and the
		// token.
		if (currentUser != null) {
			// The value passed is 1 - position, so position 0 yields 1 and position 1 yields 0.
			activity.new SettingSaveTask(1-position).execute(new String[] { currentUser.getUserId(), currentUser.getToken() });
		}
	}
	
}
