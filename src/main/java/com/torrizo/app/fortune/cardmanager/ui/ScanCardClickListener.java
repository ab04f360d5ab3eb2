/*
 * Click handler that reports the click, hides the soft keyboard for the clicked view, then starts
 * bank card scanning on the fragment.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanCardClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    ScanCardClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.hideKeyboard(v);
        fragment.scanBankCard();
    }
}
