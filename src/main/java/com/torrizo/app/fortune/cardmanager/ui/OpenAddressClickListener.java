package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenAddressClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    OpenAddressClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The choose-address event is recorded after the city dialog is opened.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AddBankCardFragment.access$3000(fragment, v);
        fragment.showChooseCityDialog();
        AddBankCardFragment.access$3200(fragment, fragment.chooseAddressEvent());
    }
}
