/*
 * A Runnable that ends the income fragment's current refresh and then puts its refresh layout back
 * into the refreshing state.
 */
package com.torrizo.app.fortune.sheet;

class IncomeDelayedLoadTask implements Runnable {
    final IncomeListFragment fragment;

    IncomeDelayedLoadTask(IncomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.onRefreshComplete();
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
