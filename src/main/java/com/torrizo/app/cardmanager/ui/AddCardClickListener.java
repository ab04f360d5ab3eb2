/*
 * Click listener that reports each click to NBSEventTrace and then calls onScanClick on the
 * AddCardFragment passed at construction.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddCardClickListener implements View.OnClickListener {

    final AddCardFragment fragment;

    AddCardClickListener(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onScanClick();
    }
}
