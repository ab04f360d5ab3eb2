/*
 * Shows the dialog's keyboard when run; setupKeyboard posts it after keyboardHelper has been
 * assigned.
 */
package com.torrizo.app.ur.detail.ui;

class KeyboardPostRunnable implements Runnable {
	final SetReminderLineAmountDialog dialog;

	KeyboardPostRunnable(SetReminderLineAmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.keyboardHelper.show();
	}
}
