/*
 * Turns delete on a phone field whose text contains an asterisk into clearing the whole field.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.KeyEvent;
import android.view.View;

class PhoneNumberKeyListener implements View.OnKeyListener {
    final AddBankCardFragment fragment;

    PhoneNumberKeyListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (fragment.phoneNumberEditText.getText().toString().trim().contains("*")
                && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DEL == keyCode) {
            fragment.phoneNumberEditText.setText("");
            // Consuming the key-down stops the normal one-character delete; other keys, key-up
            // events and text without an asterisk return false.
            return true;
        }
        return false;
    }
}
