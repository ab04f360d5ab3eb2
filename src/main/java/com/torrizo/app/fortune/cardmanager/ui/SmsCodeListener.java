/*
 * Code dialog listener: confirm stores the typed code in the shared open-account cache under
 * sms_code, submits it and logs the verify event; resend sends a new SMS code.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class SmsCodeListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final AddBankCardFragment fragment;

    SmsCodeListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyRequested(String code) {
        OpenAccountCache.getInstance().put("sms_code", code);
        fragment.submitSmsCode();
        fragment.trackEvent(fragment.verifyCodeEvent());
    }

    @Override
    public void onResendRequested() {
        // 重新发送验证码
        fragment.sendSmsCode();
    }
}
