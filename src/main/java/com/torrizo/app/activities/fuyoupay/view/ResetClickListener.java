/*
 * Click handler that closes the card mismatch dialog, sets cardVerified to false and submits the
 * payment again through submitPayment.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetClickListener implements View.OnClickListener {
	final FuyouStepOneView view;
	ResetClickListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(this.view.cardMismatchDialog != null && this.view.cardMismatchDialog.isShowing()){
			this.view.cardMismatchDialog.dismiss();
		}
		
		// Cleared before submitPayment, so that call runs with the card not yet verified.
		this.view.cardVerified = false;
		
		this.view.submitPayment();
	}
}
