/*
 * Handles the confirm button of a two-button dialog: it asks the owning ChargeFragment to refresh
 * its data, then closes the dialog.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ConfirmClickListener implements View.OnClickListener {
	final ChargeFragment chargeFragment;
	final DoubleButtonDialog dialog;
	
	ConfirmClickListener(ChargeFragment chargeFragment, DoubleButtonDialog dialog) {
		this.chargeFragment = chargeFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The refresh is requested first, so it starts while the dialog is still showing.
		chargeFragment.refreshData();
		dialog.dismiss();
	}
}
