/*
 * Keyboard action listener for PasswordDialog: the confirm key dismisses the dialog, and the
 * delete key does nothing here.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import com.torrizo.app.fortune.KeyboardController;

class KeyboardCallback implements KeyboardController.KeyboardActionListener {
    final PasswordDialog dialog;

    KeyboardCallback(PasswordDialog dialog) {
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
