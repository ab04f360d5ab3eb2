/*
 * Shows the refresh spinner, reloads the list and starts downloadData. These are the swipe-refresh
 * steps minus the scroll-state update.
 */
package com.torrizo.app.ubdetail;

class RefreshRunnable implements Runnable {
    final UserBankInfoListFragment fragment;

    RefreshRunnable(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.ubListSwipeRefresh.setRefreshing(true);
        this.fragment.startGetUserBankInfoListAsyncTask();
        this.fragment.downloadData();
    }
}
