/*
 * Sets the view's cardValid flag from the bank card check. Only a result with code 0 and support 0
 * decides: the card is valid when its bank id equals the bill's and its card type is 1. Other
 * codes or support values leave the flag unchanged, and a null result counts as valid.
 */
package com.torrizo.app.activities.renpinpay.view;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.data.model.http.CheckBankCardResult;

class PaymentCheckCallback implements RequestThread.ResultListener {

    final RenPinPayOneView view;

    PaymentCheckCallback(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onResult(CheckBankCardResult result) {
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getSupport() == 0) {
                    if (result.getBankId() == view.bill.getBankId()
                            && result.getCardTypeInt() == 1) {
                        view.cardValid = true;
                    } else {
                        view.cardValid = false;
                    }
                }
            }
        } else {
            view.cardValid = true;
        }
    }
}
