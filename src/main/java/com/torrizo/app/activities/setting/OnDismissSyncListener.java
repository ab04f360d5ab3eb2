/*
 * Dismiss listener that, whenever the dialog closes with a user signed in, starts a SubmitTask of
 * type 1 with progress shown, sending "1" for both email statuses.
 */
package com.torrizo.app.activities.setting;

import android.content.DialogInterface;

import com.torrizo.app.data.model.UserInfo;

class OnDismissSyncListener implements DialogInterface.OnDismissListener {

	final AppSettingActivity activity;
	
	OnDismissSyncListener(AppSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// 邮件云同步
		final UserInfo currentUser = activity.getCurrentUser();
		if (currentUser != null) {
			// The task is kept on the activity and reports its result through the activity's
			// emailLoginListener.
			activity.emailLoginTask = new SubmitTask(activity, 1, true);
			activity.emailLoginTask.setResultCallback(activity.emailLoginListener);
			activity.emailLoginTask.execute(new String[] {
					currentUser.getUserId(), currentUser.getToken(), "1", "1"
			});
		}
	}
	
}
