/*
 * Reports a tap on the amount dialog's back view to NBSEventTrace, then dismisses the dialog.
 */
package com.torrizo.app.ur.detail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReminderBackClickListener implements View.OnClickListener {
	final SetReminderLineAmountDialog dialog;

	ReminderBackClickListener(SetReminderLineAmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
