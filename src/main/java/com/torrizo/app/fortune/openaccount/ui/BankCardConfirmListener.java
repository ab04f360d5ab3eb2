/*
 * Confirm button handler: it records the click, hides the soft keyboard for the clicked view, and
 * then calls onConfirmClick on the bank-card fragment.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankCardConfirmListener implements View.OnClickListener {
    final VerifyBankCardFragment fragment;
    BankCardConfirmListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        VerifyBankCardFragment.hideKeyboard(fragment, v);
        fragment.onConfirmClick();
    }
}
