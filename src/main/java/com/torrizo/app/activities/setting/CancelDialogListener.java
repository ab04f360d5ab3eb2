/*
 * Click handler that reports the click to the instrumentation tracer and then only closes the
 * two-button dialog it was built with, so cancelling leaves every setting unchanged.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelDialogListener implements View.OnClickListener {

	final AppSettingActivity activity;
	final DoubleButtonDialog dialog;
	
	CancelDialogListener(AppSettingActivity activity,
			DoubleButtonDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
	
}
