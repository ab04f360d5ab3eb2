package com.torrizo.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Dismisses first and then dials, so the dialog is gone before the dialer opens.
 */
final class CloseAndOpenListener implements View.OnClickListener {
	final DoubleButtonDialog dialog;
	final Activity activity;
	final String phone;

	CloseAndOpenListener(DoubleButtonDialog dialog, Activity activity, String phone) {
		this.dialog = dialog;
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		CommonMethod.dialPhone(activity, phone);
	}
}
