/*
 * Runnable that empties the step-two field matching the watcher's watchMode: debit card, ID card
 * or mobile. For the card field it also resets skipSaveConfirm to false.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.util.Log;

class ClearFieldTask implements Runnable {
	final FuyouStepTwoView.CardNumberWatcher task;
	
	ClearFieldTask(FuyouStepTwoView.CardNumberWatcher task){
		this.task = task;
	}
	
	@Override
	public void run() {
		// A mode matching none of the three constants leaves every field as it is.
		if (FuyouStepTwoView.CARD_NUM_TYPE == task.watchMode) {
			this.task.view.skipSaveConfirm = false;
			Log.d("afterTextChanged", "CARD_NUM_TYPE");
			this.task.view.debitCardEdit.setText("");
		} else if (FuyouStepTwoView.ID_CARD_TYPE == task.watchMode) {
			Log.d("afterTextChanged", "ID_CARD_TYPE");
			this.task.view.idCardEdit.setText("");
		} else if (FuyouStepTwoView.MOBILE_TYPE == task.watchMode) {
			Log.d("afterTextChanged", "MOBILE_TYPE");
			this.task.view.mobileEdit.setText("");
		}
	}
}
