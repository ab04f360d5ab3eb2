/*
 * Code dialog listener for card binding: confirm stores the code in the shared bind info, starts
 * bindCard with loading shown and logs the verify event.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class VerifyCodeFieldListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final AddBankCardFragment fragment;

    VerifyCodeFieldListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyRequested(String code) {
        fragment.bindInfo.smsCode = code;
        fragment.bindCard();
        fragment.showLoading();
        fragment.trackEvent(fragment.verifyCodeEvent());
    }

    @Override
    public void onResendRequested() {
        // 请求重新发送
        fragment.bindInfo.ticketId = null;
        // Along with the ticket id above, the earlier submit response is dropped before loading is
        // shown and a new code requested.
        fragment.bindInfo.submitResponse = null;
        fragment.showLoading();
        fragment.requestVerifyCode();
    }
}
