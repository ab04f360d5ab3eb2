/*
 * Fills the bank card field with a number returned by the card scanner.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

class BankCardScanListener implements InputHelper.CardScanListener {
    final VerifyBankCardFragment fragment;
    BankCardScanListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onCardNumberScanned(String cardNumber) {
        // An empty or null scan is ignored, as is a fragment whose field is not bound;
        // setSelection with the length puts the cursor after the last digit, e.g. position 16 for
        // a 16-digit number.
        if (!TextUtils.isEmpty(cardNumber) && null != fragment.bankCardEditText) {
            fragment.bankCardEditText.setText(cardNumber);
            fragment.bankCardEditText.setSelection(cardNumber.length());
        }
    }
}
