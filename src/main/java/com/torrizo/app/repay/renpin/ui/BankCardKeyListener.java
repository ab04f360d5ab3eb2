/*
 * Watches key events on the fragment's card number field and empties the field when its text
 * contains an asterisk; text without one is left as it is.
 */
package com.torrizo.app.repay.renpin.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * 按键时若输入框中是带星号的卡号，则清空输入框
 */
class BankCardKeyListener implements View.OnKeyListener {

    final RenPinRePayFragment fragment;

    BankCardKeyListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String textButBankCardNum = fragment.bankCardNumEdittext.getText().toString();
        if (!TextUtils.isEmpty(textButBankCardNum) &&
                textButBankCardNum.contains("*")) {
            fragment.bankCardNumEdittext.setText("");
        }
        // Returning false leaves the key event unconsumed, so the key still reaches the field
        // after it has been cleared.
        return false;
    }
}
