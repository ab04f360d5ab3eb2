/*
 * Resend handler of the verification-code dialog: any typed text is discarded first, then the
 * dialog's listener, when one is set, is told to request a new code.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResendCodeListener implements View.OnClickListener {
    final VerifyCodeDialog dialog;

    ResendCodeListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.verifyCodeEditText != null)
            dialog.verifyCodeEditText.setText(""); // 清空输入框
        if (dialog.listener != null)
            dialog.listener.onResendRequested();
    }
}
