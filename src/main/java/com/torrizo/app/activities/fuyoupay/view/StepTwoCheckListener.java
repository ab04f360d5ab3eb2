/*
 * Handles the debit card check result for step two. Code 0 with support 0 stores the returned bank
 * id, sets skipSaveConfirm, clears autoFillCard and reports the bank through onBankSelected. Any
 * other result, including null, resets savedBankId to 0 and skipSaveConfirm to false.
 */
package com.torrizo.app.activities.fuyoupay.view;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.data.model.http.CheckBankCardResult;

class StepTwoCheckListener implements RequestThread.ResultListener {
	final FuyouStepTwoView view;
	
	StepTwoCheckListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onResult(CheckBankCardResult result) {
		if (result != null) {
			if (0 == result.getCode() && 0 == result.getSupport()) {
				this.view.savedBankId = result.getBankId();
				this.view.skipSaveConfirm = true;
				this.view.autoFillCard = false;
				this.view.onBankSelected(result.getBankName(), result.getBankId());
			} else {
				this.view.savedBankId = 0;
				this.view.skipSaveConfirm = false;
			}
		} else {
			this.view.savedBankId = 0;
			this.view.skipSaveConfirm = false;
		}
	}
}
