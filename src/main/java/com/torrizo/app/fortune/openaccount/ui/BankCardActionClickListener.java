/*
 * Click handler that records the click through the tracing hook and then passes it on to the
 * fragment's onActionClick; it holds no state besides the fragment.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankCardActionClickListener implements View.OnClickListener {
    final VerifyBankCardFragment fragment;
    BankCardActionClickListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onActionClick();
    }
}
