/*
 * Result callback for SubmitTask that redraws the email auto-login checkbox background in
 * AppSettingActivity once the server has accepted a new setting.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.R;

class CheckboxBgListener implements SubmitTask.ResultCallback {

	final AppSettingActivity activity;
	
	CheckboxBgListener(AppSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int type) {
		// Type 1 selects the checked drawable; any other type, such as 0, shows the normal one.
		int resId = (type == 1) ? R.drawable.checkbox_bg_checked : R.drawable.checkbox_bg_normal;
		activity.emailAutoLoginView.setBackgroundResource(resId);
	}
	
}
