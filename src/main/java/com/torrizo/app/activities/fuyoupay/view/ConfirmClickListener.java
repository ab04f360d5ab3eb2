/*
 * Confirm button handler for the step-two dialog: it closes confirmDialog if it is shown, then
 * sets skipSaveConfirm and calls submitRepay.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
	final FuyouStepTwoView view;
	
	ConfirmClickListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (view.confirmDialog != null && view.confirmDialog.isShowing()) {
			view.confirmDialog.dismiss();
		}
		// Must come before submitRepay, which then runs with the flag already true.
		view.skipSaveConfirm = true;
		view.submitRepay();
	}
	
}
