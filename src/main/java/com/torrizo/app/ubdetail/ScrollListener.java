/*
 * Passes every scroll of the bank list to the fragment's updateScrollState. Scroll-state changes
 * reach only the base class.
 */
package com.torrizo.app.ubdetail;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final UserBankInfoListFragment fragment;

    ScrollListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView calls onScrolled many times during one fling, so this update runs often.
        this.fragment.updateScrollState();
    }
}
