/*
 * On click, logs the event with the tracing agent, opens the fragment's income records and reports
 * a fund click under tracking page id 1.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 收益分类点击
 *
 */
class CategoryClickListener implements View.OnClickListener {
    CategoryClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        this.fragment.openIncomeRecords();
        this.fragment.trackFundClick(this.fragment.getTrackPageId1());
    }

    final FortuneHomePageFragment fragment;
}
