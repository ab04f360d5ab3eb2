/*
 * Runnable that shows the password keyboard; PasswordDialog posts it on the keyboard view, so the
 * controller's show runs later on the UI thread.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import com.torrizo.app.fortune.KeyboardController;

class KeyboardInitTask implements Runnable {
    final PasswordDialog dialog;
    final KeyboardController keyboardHelper;

    KeyboardInitTask(PasswordDialog dialog, KeyboardController keyboardHelper) {
        this.dialog = dialog;
        this.keyboardHelper = keyboardHelper;
    }

    @Override
    public void run() {
        keyboardHelper.show();
    }
}
