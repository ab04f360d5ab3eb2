/*
 * Puts a scanned card number into the card field with the cursor at its end, and stores it in the
 * tag where CardNumTextWatcher looks for the full number; empty scans or a missing field are
 * ignored.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

class InputTextCallback implements InputHelper.CardScanListener {
    final RenPinPayOneView view;

    InputTextCallback(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onCardNumberScanned(String cardNum) {
        if(!TextUtils.isEmpty(cardNum) && view.cardNumEdit != null){
            view.cardNumEdit.setText(cardNum);
            view.cardNumEdit.setSelection(cardNum.length());
            view.cardNumEdit.setTag(cardNum);
        }
    }
}
