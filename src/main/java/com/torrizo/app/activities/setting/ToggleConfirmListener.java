/*
 * Confirm handler for the SMS scan toggle: closes the dialog, sets both the checkbox and the
 * stored preference to the opposite of enabled, then stops the background service.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.service.ZhangdanService;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ToggleConfirmListener implements View.OnClickListener {
	
	final AppSettingActivity activity;
	final DoubleButtonDialog dialog;
	
	/**
	 * The state before the tap; the handler stores its negation, so true turns scanning off.
	 */
	final boolean enabled;
	
	ToggleConfirmListener(AppSettingActivity activity,
			DoubleButtonDialog dialog, boolean enabled) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		
		// 修改UI
		activity.setScanSmsChecked(!enabled);
		// 保存设置
		AppPreferences.setAutoScanSms(activity, !enabled);
		
		// Runs after the preference is saved, whichever way the setting flips.
		ZhangdanService.stop(activity);
	}
	
}
