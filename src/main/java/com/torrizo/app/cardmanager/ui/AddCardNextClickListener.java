/*
 * Reports each click to NBSEventTrace, then hands it to AddCardFragment.onNextClick, which decides
 * what the next step does.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddCardNextClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardNextClickListener(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onNextClick();
    }
}
