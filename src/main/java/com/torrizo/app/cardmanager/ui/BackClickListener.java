/*
 * Click handler for the card-choosing screen that forwards a tap to the hosting activity's
 * back-press handling, and does nothing once the fragment is detached.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final ChooseCardListFragment fragment;

    BackClickListener(ChooseCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != fragment.getActivity()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
