package com.torrizo.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Dismisses first and then dials, so the dialog is gone before the dialer opens. Despite its name,
 * url is passed as the number.
 */
final class CloseAndOpenListener implements View.OnClickListener {
	final DoubleButtonDialog dialog;
	final Activity activity;
	final String url;

	CloseAndOpenListener(DoubleButtonDialog dialog, Activity activity, String url) {
		this.dialog = dialog;
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		CommonMethod.dialPhone(activity, url);
	}
}
