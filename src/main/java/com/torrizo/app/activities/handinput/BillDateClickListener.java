/*
 * OK-button handler for the bill-day wheel picker: it writes the selected day into
 * HandInputBillActivity's bill-date row and dismisses the dialog.
 */
package com.torrizo.app.activities.handinput;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleWheelPickerDialog;

class BillDateClickListener implements View.OnClickListener {

	final HandInputBillActivity activity;
	final SingleWheelPickerDialog dialog;
	
	BillDateClickListener(HandInputBillActivity activity, SingleWheelPickerDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		String day = this.dialog.getSelectedItem();
		this.activity.billDateItem.secondLabel.setText(day+"日");
		// The tag keeps the bare day number, because getDayIndex and validateInput parse the tag
		// while the label text carries the 日 suffix.
		this.activity.billDateItem.secondLabel.setTag(day);
		this.dialog.dismiss();
	}

}
