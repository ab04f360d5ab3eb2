/*
 * Finishes the activity that hosts a ChargeFragment when the button of a two-button dialog is
 * tapped, then dismisses that dialog.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class FinishActivityClickListener implements View.OnClickListener{
	final ChargeFragment chargeFragment;
	final DoubleButtonDialog dialog;
	FinishActivityClickListener(ChargeFragment chargeFragment,
			DoubleButtonDialog dialog) {
		this.chargeFragment = chargeFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// If the fragment has no activity or the activity is already finishing, nothing happens
		// and the dialog stays open.
		if(chargeFragment.getActivity() != null && !chargeFragment.getActivity().isFinishing()){
			chargeFragment.getActivity().finish();
			dialog.dismiss();
		}
	
	}
}
