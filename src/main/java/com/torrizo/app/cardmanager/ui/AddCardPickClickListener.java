/*
 * Reports each click to NBSEventTrace, then calls AddCardFragment.onPickClick. The fragment
 * reference given to the constructor is its only state.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddCardPickClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardPickClickListener(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onPickClick();
    }
}
