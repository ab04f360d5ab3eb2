package com.torrizo.app.repay.renpin.ui;

import com.torrizo.app.R;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;

/**
 * 输入验证码后，点击
 */
class VerifyCodeListener implements VerifyCodeDialog.VerifyCodeDialogListener {

    final RenPinRePayFragment fragment;

    VerifyCodeListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyRequested(String verifyCode) {
        // submit a new request to do repay
        fragment.showLoadingDialog(fragment.getString(R.string.repaying));
        // The loading dialog shows before submitting with the typed code.
        fragment.submitRepay(verifyCode);
    }

    @Override
    public void onResendRequested() {
        // A resend starts the repay request again before closing the code dialog.
        fragment.startRepayRequest();
        if(fragment.verifyCodeDialog != null) {
            fragment.verifyCodeDialog.dismiss();
        }
    }
}
