/*
 * OK-button handler for the repayment-day wheel picker: it writes the selected day into
 * HandInputBillActivity's repayment-date row and dismisses the dialog.
 */
package com.torrizo.app.activities.handinput;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleWheelPickerDialog;

class RepaymentDateClickListener implements View.OnClickListener {

	final HandInputBillActivity activity;
	final SingleWheelPickerDialog dialog;
	
	RepaymentDateClickListener(HandInputBillActivity activity, SingleWheelPickerDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		String day = this.dialog.getSelectedItem();
		this.activity.repaymentDateItem.secondLabel.setText(day+"日");
		// The tag keeps the bare day number that getDayIndex and validateInput parse, while the
		// label shows it with the 日 suffix.
		this.activity.repaymentDateItem.secondLabel.setTag(day);
		this.dialog.dismiss();
	}

}
