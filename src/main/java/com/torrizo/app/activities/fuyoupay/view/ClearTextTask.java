/*
 * Runnable posted by CardNumberTextWatcher that empties the step-one card number field and sets
 * cardVerified to true.
 */
package com.torrizo.app.activities.fuyoupay.view;

class ClearTextTask implements Runnable{
	final CardNumberTextWatcher watcher;
	ClearTextTask(CardNumberTextWatcher watcher){
		this.watcher = watcher;
	}
	@Override
	public void run() {
		watcher.view.cardNumEdit.setText("");
		watcher.view.cardVerified = true;
	}
}
