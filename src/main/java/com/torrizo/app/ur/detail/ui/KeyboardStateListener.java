/*
 * Reacts to the keyboard's action keys for the amount dialog: confirm dismisses it, while delete
 * does nothing here.
 */
package com.torrizo.app.ur.detail.ui;

import com.torrizo.app.fortune.KeyboardController;

class KeyboardStateListener implements KeyboardController.KeyboardActionListener {
	final SetReminderLineAmountDialog dialog;

	KeyboardStateListener(SetReminderLineAmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDelete() {

	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
	}
}
