/*
 * Receives a scanned card number and, when it is non-empty and the card field is bound, writes it
 * into that field with the cursor placed after its last character.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

class BankCardNumberCallback implements InputHelper.CardScanListener {
    final AddBankCardFragment fragment;

    BankCardNumberCallback(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardNumberScanned(String c) {
        if (!TextUtils.isEmpty(c) && fragment.bankCardEditText != null) {
            fragment.bankCardEditText.setText(c);
            fragment.bankCardEditText.setSelection(c.length());
        }
    }
}
