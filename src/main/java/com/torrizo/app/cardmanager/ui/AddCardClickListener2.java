package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes the click on to the fragment's action handler.
 */
class AddCardClickListener2 implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardClickListener2(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onActionClick();
    }
}
