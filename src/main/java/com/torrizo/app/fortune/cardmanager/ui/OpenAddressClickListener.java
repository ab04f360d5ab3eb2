/*
 * Click handler that reports the click, hides the soft keyboard for the clicked view, opens the
 * city picker for the opening address and logs the choose-address event.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenAddressClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    OpenAddressClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.hideKeyboard(v);
        fragment.showChooseCityDialog();
        fragment.trackEvent(fragment.chooseAddressEvent());
    }
}
