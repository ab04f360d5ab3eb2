/*
 * Requests focus for the dialog's input field, then passes it to CommonMethod.showKeyboard;
 * MoreCharEditDialog posts this 500 ms after building its views.
 */
package com.torrizo.app.widget.dialog;

import com.torrizo.app.util.CommonMethod;

class FocusRunnable implements Runnable {
    final MoreCharEditDialog dialog;

    FocusRunnable(MoreCharEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.inputEdit.requestFocus();
        CommonMethod.showKeyboard(dialog.context, dialog.inputEdit);
    }
}
