/*
 * Click handler that reports the click to the event tracer and dismisses the step-one card
 * mismatch dialog if it exists and is showing; unlike ResetClickListener it submits nothing.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseDialogClickListener implements View.OnClickListener {
	final FuyouStepOneView view;
	CloseDialogClickListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (this.view.cardMismatchDialog != null && this.view.cardMismatchDialog.isShowing()) {
			this.view.cardMismatchDialog.dismiss();
		}
	}
}
