/*
 * Keyboard action callback for PwdDialog: delete presses are ignored here, and the confirm key
 * dismisses the dialog.
 */
package com.torrizo.app.common.ui;

import com.torrizo.app.fortune.KeyboardController;

class PwdDialogListener implements KeyboardController.KeyboardActionListener {
    final PwdDialog dialog;

    PwdDialogListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDelete() {
        //nothing
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
