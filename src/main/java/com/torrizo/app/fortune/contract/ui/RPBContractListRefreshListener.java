/*
 * Connects the pull-to-refresh gestures of RPBContractListFragment's list to paging. A pull-up
 * asks the fragment to load its next page, while a pull-down is ignored.
 */
package com.torrizo.app.fortune.contract.ui;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RPBContractListRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListRefreshListener(RPBContractListFragment rpbContractListFragment) {

        this.rpbContractListFragment = rpbContractListFragment;
    }

    /**
     * This stays empty because the list is set to PULL_FROM_END, so a pull-down is never offered.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

        // loadContracts requests the fragment's current page value, which was advanced only after
        // the last non-empty result.
        rpbContractListFragment.loadContracts();
    }
}
