/*
 * Next-step click handler: reads the form into the fragment, then in mode 1 sends an SMS code,
 * otherwise requests a verify code and shows loading; both paths log the next-step event.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NextButtonClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    NextButtonClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.readInput();
        if (1 == fragment.mode) {
            fragment.sendSmsCode();
        } else {
            fragment.requestVerifyCode();
            fragment.showLoading();
        }
        fragment.trackEvent(fragment.nextStepEvent());
    }
}
