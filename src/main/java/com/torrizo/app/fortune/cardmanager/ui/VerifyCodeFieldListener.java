package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.ui.VerifyCodeDialog;

class VerifyCodeFieldListener implements VerifyCodeDialog.VerifyCodeDialogListener {
    final AddBankCardFragment fragment;

    VerifyCodeFieldListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeEntered(String code) {
        fragment.bindInfo.verifyCode = code;
        fragment.bindCard();
        fragment.showLoading();
        AddBankCardFragment.access$3200(fragment, fragment.verifyCodeEvent());
    }

    @Override
    public void onResend() {
        // 请求重新发送
        fragment.bindInfo.smsToken = null;
        fragment.bindInfo.smsSerialNo = null;
        fragment.showLoading();
        fragment.requestVerifyCode();
    }
}
