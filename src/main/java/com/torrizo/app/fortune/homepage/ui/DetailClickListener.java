/*
 * On click, logs the event with the tracing agent, opens the fragment's contracts and reports a
 * fund click under tracking page id 5.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 收益详情点击
 *
 */
class DetailClickListener implements View.OnClickListener {
    DetailClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        this.fragment.openContracts();
        this.fragment.trackFundClick(this.fragment.getTrackPageId5());
    }

    final FortuneHomePageFragment fragment;
}
