/*
 * On click, logs the event with the tracing agent, opens the fragment's pot records and reports a
 * fund click under tracking page id 4.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 收益不分点击
 *
 */
class SectionClickListener implements View.OnClickListener {
    SectionClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        this.fragment.openPotRecords();
        this.fragment.trackFundClick(this.fragment.getTrackPageId4());
    }

    final FortuneHomePageFragment fragment;
}
