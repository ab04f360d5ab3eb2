/*
 * Click handler that reports the click to the tracing hook and then calls confirm on the add-card
 * fragment.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    ConfirmClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.confirm();
    }
}
