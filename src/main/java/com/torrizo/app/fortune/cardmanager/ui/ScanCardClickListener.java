package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanCardClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    ScanCardClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view is handed to the fragment before scanning starts.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AddBankCardFragment.access$3000(fragment, v);
        fragment.scanBankCard();
    }
}
