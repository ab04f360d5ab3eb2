/*
 * Applies reformatted card-number text on this handler's thread: msg.obj carries the new string
 * and msg.what the cursor position.
 */
package com.torrizo.app.widget;

import android.os.Handler;
import android.os.Message;

class BankCardTextHandler extends Handler {

    final BankCardEditText editText;

    BankCardTextHandler(BankCardEditText editText) {
        this.editText = editText;
    }

    @Override
    public void handleMessage(Message msg) {
        final Object result = msg.obj;
        final int index = msg.what;
        if (result != null) {
            editText.lastText = (String) result;
            editText.setText(editText.lastText);
            // A negative position is clamped to 0, but a position past the end of the text is not
            // checked here.
            editText.setSelection(index < 0 ? 0 : index);
        }
    }
}
