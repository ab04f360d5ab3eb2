/*
 * Back button handler for the bank-card screen: after recording the click it asks the host
 * activity to handle back, and skips that when getActivity() returns null because the fragment is
 * detached.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankCardBackListener implements View.OnClickListener {
    final VerifyBankCardFragment fragment;
    BankCardBackListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (null != fragment.getActivity()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
