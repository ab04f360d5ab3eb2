/*
 * Pull-to-refresh handler. It keeps the spinner showing, reloads the list, starts downloadData and
 * updates scroll state. RefreshCallback's onDownloadEnd later clears the spinner.
 */
package com.torrizo.app.ubdetail;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserBankInfoListFragment fragment;

    SwipeRefreshListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.ubListSwipeRefresh.setRefreshing(true);
        this.fragment.startGetUserBankInfoListAsyncTask();
        this.fragment.downloadData();
        this.fragment.updateScrollState();
    }
}
