/*
 * Runnable that ChargePwdDialog posts to its keyboard view, so the custom keyboard is shown after
 * the dialog's constructor finishes.
 */
package com.torrizo.app.fortune.charge.ui.index;

import com.torrizo.app.fortune.KeyboardController;

class KeyboardInitTask implements Runnable {
    final ChargePwdDialog dialog;
    final KeyboardController helper;

    KeyboardInitTask(ChargePwdDialog dialog, KeyboardController helper) {
        this.dialog = dialog;
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.show();
    }
}
