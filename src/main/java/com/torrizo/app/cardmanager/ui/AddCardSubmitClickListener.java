/*
 * Reads the card number and holder name from AddCardFragment's inputs and validates them. If both
 * pass, it builds a CardInfo, shows loading and starts the add request.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.model.CardInfo;

class AddCardSubmitClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every whitespace character is removed from the number, e.g. "6222 0212" becomes
        // "62220212", while the name only loses plain spaces.
        String cardNum = fragment.cardPkgAddEditCardNum.getText().toString().replaceAll("\\s", "");
        String holderName = fragment.nameEdit.getText().toString().replace(" ", "");
        if (fragment.checkCardNumber(cardNum) && fragment.checkHolderName(holderName)) {
            String bankName = null;
            // A bank id of 0 means no known bank, so the typed bank name is sent as extBankName;
            // otherwise extBankName stays null.
            if (0 == fragment.bankId) {
                bankName = fragment.bankName;
            }
            CardInfo info = new CardInfo();
            info.cardNum = cardNum;
            info.nameOnCard = holderName;
            info.bankId = fragment.bankId;
            info.cardType = fragment.cardType;
            info.extBankName = bankName;
            fragment.showLoading();
            fragment.addCard(info);
        }
    }

    AddCardSubmitClickListener(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }
}
