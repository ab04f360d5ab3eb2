/*
 * Takes the keyboard's final text, parses it as the bill amount, saves it and closes the dialog;
 * unparsable text or a null liability leaves the amount and the dialog as they were.
 */
package com.torrizo.app.ur.detail.ui;

import com.torrizo.app.fortune.KeyboardController;

class AmountInputListener implements KeyboardController.KeyboardResultListener {
	final SetReminderLineAmountDialog dialog;

	AmountInputListener(SetReminderLineAmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(String result) {
		if(dialog.liability ==null){
			return;
		}
		try{
			dialog.previousAmount = dialog.liability.amount;
			dialog.liability.amount= Double.parseDouble(result);
			dialog.saveAmount();
			dialog.dismiss();
		}catch(Exception e){
			return;
		}
	}
}
