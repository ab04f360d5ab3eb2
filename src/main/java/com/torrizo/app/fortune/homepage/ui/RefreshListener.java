/*
 * On a swipe-to-refresh gesture, starts the fragment's refresh task and then its home data task,
 * in that order.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    RefreshListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.startRefreshTask();
        this.fragment.startHomeDataTask();
    }

    final FortuneHomePageFragment fragment;
}
