/*
 * On click, logs the event with the tracing agent, opens the fragment's total records and reports
 * a fund click under tracking page id 2.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 累计收益点击
 *
 */
class HelpClickListener implements View.OnClickListener {
    HelpClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        this.fragment.openTotalRecords();
        this.fragment.trackFundClick(this.fragment.getTrackPageId2());
    }

    final FortuneHomePageFragment fragment;
}
