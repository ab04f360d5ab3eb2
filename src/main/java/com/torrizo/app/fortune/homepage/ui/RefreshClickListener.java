/*
 * Handles the refresh button: reports a fund click under page id 8, shows the fragment's loading
 * state, then asks the shared PopupManager instance to load again.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.homepage.presenter.PopupManager;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        this.fragment.trackFundClick(this.fragment.getTrackPageId8());
        this.fragment.showLoading();
        PopupManager.getInstance().load();
    }

    final FortuneHomePageFragment fragment;
}
