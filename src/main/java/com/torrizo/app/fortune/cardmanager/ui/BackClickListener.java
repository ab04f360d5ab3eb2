/*
 * Back click handler that reports the click to the tracing hook, then asks the hosting activity to
 * handle back, doing nothing once the fragment is detached.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final AddBankCardFragment fragment;

    BackClickListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
