/*
 * Handles a choice in the step-one amount dialog: it closes and drops confirmDialog, then fills
 * the amount field; positions other than 0 and 1 fill nothing.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class StepOneDialogItemListener implements BottomMultiButtonDialog.OnMultiButtonClickListener{
	final FuyouStepOneView view;
	StepOneDialogItemListener(FuyouStepOneView view){
		this.view = view;
	}
	@Override
	public void onMultiButtonClick(View v, int position) {
		if (view.confirmDialog != null && view.confirmDialog.isShowing()) {
			view.confirmDialog.dismiss();
		}
		
		view.confirmDialog = null;
		
		// 0: remaining due, 1: 110% of the due, both never below zero
		if(position == 0){
			// Example: totalDue 1000 and historyTotal 300 give 700 here and 1100 - 300 = 800 for
			// position 1; a historyTotal above the due gives 0.
			double liquidation = view.totalDue - view.historyTotal;
			liquidation = liquidation < 0 ? 0 : liquidation;
			view.amountEdit.setText(view.amountFormat.format(liquidation));
		}else if(position == 1){
			double buffLiquidation = view.totalDue * 1.10 - view.historyTotal;
			buffLiquidation = buffLiquidation < 0 ? 0 : buffLiquidation;
			view.amountEdit.setText(view.amountFormat.format(buffLiquidation));
		}
	}
}
