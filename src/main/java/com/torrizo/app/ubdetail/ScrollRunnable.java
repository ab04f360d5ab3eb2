/*
 * Runnable that calls the fragment's updateScrollState when run, so a scroll-state update can be
 * deferred.
 */
package com.torrizo.app.ubdetail;

class ScrollRunnable implements Runnable {
    final UserBankInfoListFragment fragment;

    ScrollRunnable(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateScrollState();
    }
}
