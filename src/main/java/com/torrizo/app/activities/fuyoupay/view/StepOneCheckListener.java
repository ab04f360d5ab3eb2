/*
 * Handles the card check result for step one by setting cardSupported. A result with code 0 and
 * support 0 marks the card supported only when its bank matches the bill's and its card type is 1.
 * Other codes leave the flag as it is, and a null result sets it to true.
 */
package com.torrizo.app.activities.fuyoupay.view;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.data.model.http.CheckBankCardResult;

class StepOneCheckListener implements RequestThread.ResultListener {
	
	final FuyouStepOneView view;
	
	StepOneCheckListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onResult(CheckBankCardResult result) {
		if (result != null) {
			if(0 == result.getCode() && 0 == result.getSupport()){
				if(result.getBankId() == view.bill.getBankId() && result.getCardTypeInt() == 1){
					view.cardSupported = true;
				} else {
					view.cardSupported = false;
				}
			}
		} else {
			view.cardSupported = true;
		}
	}
}
