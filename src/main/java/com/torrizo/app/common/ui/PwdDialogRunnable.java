/*
 * Runnable that shows the given PwdDialog's passwordKeyboard when it runs.
 */
package com.torrizo.app.common.ui;

class PwdDialogRunnable implements Runnable {
    final PwdDialog dialog;

    PwdDialogRunnable(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.passwordKeyboard.show();
    }
}
