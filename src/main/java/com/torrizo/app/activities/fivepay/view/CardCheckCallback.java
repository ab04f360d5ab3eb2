/*
 * Receives the card BIN lookup result started by CardNumWatcher and records in the view's
 * cardNumberValid flag whether the entered card is acceptable.
 */
package com.torrizo.app.activities.fivepay.view;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.data.model.http.CheckBankCardResult;

/**
 * 卡bin查询结果反馈
 * 
 */
class CardCheckCallback implements RequestThread.ResultListener {
    final FivePayOneView view;

    CardCheckCallback(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onResult(CheckBankCardResult checkBankCardResult) {
        // A null result means the lookup failed, and the flag is then set to true so the card
        // stays accepted.
        if (checkBankCardResult != null) {
            // A non-zero code or a non-zero support value leaves cardNumberValid as it was.
            if (checkBankCardResult.getCode() == 0) {
                if (checkBankCardResult.getSupport() == 0) {
                    // The card counts as valid only when its bank id equals the bill's bank id and
                    // its card type value is 1; any other bank or type sets the flag false.
                    if ((checkBankCardResult.getBankId() == view.bill
                            .getBankId())
                            && (checkBankCardResult.getCardTypeInt() == 1)) {
                        view.cardNumberValid = true;
                    } else {
                        view.cardNumberValid = false;
                    }
                }
            }
        } else {
            // 请求卡bin失败
            view.cardNumberValid = true;
        }
    }
}
