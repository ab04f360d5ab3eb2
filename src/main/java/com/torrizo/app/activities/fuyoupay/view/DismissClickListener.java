/*
 * Click handler that closes the step-two confirmDialog if it exists and is showing, without
 * submitting; ConfirmClickListener is the variant that goes on to submitRepay.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
	final FuyouStepTwoView view;
	
	DismissClickListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (this.view.confirmDialog != null && this.view.confirmDialog.isShowing()) {
			this.view.confirmDialog.dismiss();
		}
	}
}
