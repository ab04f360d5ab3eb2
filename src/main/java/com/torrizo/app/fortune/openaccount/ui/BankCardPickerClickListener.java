/*
 * Opens the bank picker from a click: the click is recorded, the soft keyboard is hidden for the
 * clicked view, and only then is the fragment's openBankPicker called.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankCardPickerClickListener implements View.OnClickListener {
    final VerifyBankCardFragment fragment;
    BankCardPickerClickListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        VerifyBankCardFragment.hideKeyboard(fragment, v);
        fragment.openBankPicker();
    }
}
