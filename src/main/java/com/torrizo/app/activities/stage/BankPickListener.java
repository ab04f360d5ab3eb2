/*
 * Handles a tap in the bank list dialog by storing the chosen bank and its id on the shared
 * calculator activity, showing the bank name, preselecting that bank's first fee item as the
 * stage, showing its period and closing the dialog.
 */
package com.torrizo.app.activities.stage;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.stage.rate.BankRateInfo.FeeItem;
import com.torrizo.app.widget.dialog.SimpleListDialog;

import java.util.List;

class BankPickListener implements AdapterView.OnItemClickListener{

	final StagingCalcActivity activity;
	final SimpleListDialog dialog;
	
	BankPickListener(StagingCalcActivity activity,SimpleListDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// pos is used directly as an index into activity.banks, so the dialog rows must be in the
		// same order as that list.
		this.activity.selectedBank = this.activity.banks.get(pos);
		this.activity.bankId = this.activity.selectedBank.getBankId();
		String bank = this.activity.selectedBank.getBankName();
		this.activity.bankView.setText(bank);
		 
		List<FeeItem> feeItems = this.activity.selectedBank.getFees();
		// With a null or empty fee list, selectedStage and the count text are left as they were.
		if (feeItems != null && feeItems.size() > 0) {
			this.activity.selectedStage = feeItems.get(0);
			this.activity.countView.setText(this.activity.selectedStage.getPeriod()
					+ "");
		}
		this.dialog.dismiss();
	}

}
