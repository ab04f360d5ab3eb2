package com.torrizo.app.fortune.withdrawal.api;

import com.torrizo.app.fortune.withdrawal.model.WithdrawRequest;
import com.torrizo.app.fortune.withdrawal.request.WithdrawalRequest;
import com.torrizo.app.fortune.withdrawal.request.WithdrawalResponse;

/**
 * 提现: sends the withdrawal through WithdrawalRequest (B000151) and hands back its answer as a
 * WithdrawRequest; the current step of the withdrawal is the extra line of the result page.
 */
public class WithdrawalApi {

    /**
     * Blocking; null when nothing came back.
     *
     * @param amount       the amount, as typed
     * @param token        the ensign of the checked trade password
     * @param withdrawType 1 quick, 2 normal
     */
    public static WithdrawRequest withdraw(String amount, String token, int withdrawType) {
        WithdrawalResponse response = WithdrawalRequest.requestWithdraw(amount, token, withdrawType);
        if (null == response) {
            return null;
        }
        WithdrawRequest result = new WithdrawRequest();
        result.code = response.code;
        result.message = response.msg;
        if (null != response.getResult()) {
            result.extra = response.getResult().getCurStep();
        }
        return result;
    }
}
