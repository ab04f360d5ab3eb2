/*
 * Receives the bank-card lookup result from CardInfoLoadTask and copies the bank id, bank name and
 * card type into AddCardFragment.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.cardmanager.controller.CardInfoLoadTask;
import com.torrizo.app.data.model.http.CheckBankCardResult;

class AddCardBankInfoCallback implements CardInfoLoadTask.CardInfoCallback {
    final AddCardFragment fragment;

    AddCardBankInfoCallback(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onResult(CheckBankCardResult checkBankCardResult) {
        // A null result, a bank id of 0, or a card type of 0 or below leaves the fragment
        // untouched, so the earlier values stay.
        if (checkBankCardResult != null && checkBankCardResult.getBankId() != 0 && checkBankCardResult.getCardTypeInt() > 0) {
            // bankId is written straight to the field, while the name and type go through setters.
            fragment.bankId = checkBankCardResult.getBankId();
            String bankName = checkBankCardResult.getBankName();
            fragment.setBankName(bankName);
            fragment.setCardType(checkBankCardResult.getCardTypeInt());
        }
    }
}
