/*
 * Keyboard callback for ChargePwdDialog: the confirm key closes the dialog, and the delete key
 * does nothing here.
 */
package com.torrizo.app.fortune.charge.ui.index;

import com.torrizo.app.fortune.KeyboardController;

class PwdKeyboardListener implements KeyboardController.KeyboardActionListener {
    final ChargePwdDialog dialog;

    PwdKeyboardListener(ChargePwdDialog dialog) {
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
