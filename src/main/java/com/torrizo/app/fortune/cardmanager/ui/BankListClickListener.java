/*
 * Click handler that reports the click to the tracing hook and then calls close on the
 * supported-bank list fragment.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankListClickListener implements View.OnClickListener {
    final SupportBankListFragment fragment;

    BankListClickListener(SupportBankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.close();
    }
}
