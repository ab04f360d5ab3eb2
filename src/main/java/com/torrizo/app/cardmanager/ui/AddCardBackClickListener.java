/*
 * Reports each click to NBSEventTrace, then calls AddCardFragment.onBackClick. The fragment
 * reference given to the constructor is the listener's only state.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes the click on to the fragment's back handler.
 */
class AddCardBackClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardBackClickListener(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onBackClick();
    }
}
