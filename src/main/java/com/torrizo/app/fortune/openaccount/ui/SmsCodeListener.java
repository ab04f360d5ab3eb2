/*
 * Verify-code dialog listener for binding the bank card: a submitted code goes into
 * OpenAccountCache under "sms_code" before submitSmsCode runs, and a resend closes the dialog and
 * repeats the confirm action.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class SmsCodeListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final VerifyBankCardFragment fragment;

    SmsCodeListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyRequested(String verifyCode) {
        OpenAccountCache.getInstance().put("sms_code", verifyCode);
        fragment.submitSmsCode();
    }

    @Override
    public void onResendRequested() {
        // The bind is sent again, which sends a new code.
        fragment.dismissVerifyCodeDialog();
        fragment.onConfirmClick();
    }
}
