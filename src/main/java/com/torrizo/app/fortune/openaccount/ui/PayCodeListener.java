/*
 * Connects the verify-code dialog to the bank-card fragment's payment code flow.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class PayCodeListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final VerifyBankCardFragment fragment;
    PayCodeListener(VerifyBankCardFragment fragment){
        this.fragment = fragment;
    }
    @Override public void onVerifyRequested(String verifyCode) {
        // The code is stored in params before confirmCardSubmit runs, so it is already in place
        // when that method is called.
        fragment.params.smsCode = verifyCode;
        fragment.updateConfirmButton();
        fragment.confirmCardSubmit();
    }

    @Override public void onResendRequested() {
        // Resending drops the current token and request id, then requests a fresh SMS code.
        fragment.params.ticketId = null;
        fragment.params.submitResponse = null;
        // The button state is refreshed after both fields are cleared and before the new code is
        // requested.
        fragment.updateConfirmButton();
        fragment.requestSmsCode();
    }
}
