/*
 * Submit handler for the bank card: after recording the click it clears the errors shown, closes
 * the verify-code dialog through dismissVerifyCodeDialog, and submits the params built from the
 * current input.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VerifyBankCardSubmitListener implements View.OnClickListener {
    final VerifyBankCardFragment fragment;
    VerifyBankCardSubmitListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.clearErrors();
        fragment.dismissVerifyCodeDialog();
        VerifyBankCardFragment.submitCard(fragment, fragment.buildSubmitParams());
    }
}
