package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class SmsCodeListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final AddBankCardFragment fragment;

    SmsCodeListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeEntered(String code) {
        OpenAccountCache.getInstance().put("sms_code", code);
        fragment.submitSmsCode();
        AddBankCardFragment.access$3200(fragment, fragment.verifyCodeEvent());
    }

    @Override
    public void onResend() {
        // 重新发送验证码
        fragment.sendSmsCode();
    }
}
