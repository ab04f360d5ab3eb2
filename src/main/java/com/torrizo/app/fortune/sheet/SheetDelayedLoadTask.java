/*
 * A Runnable that ends the sheet fragment's current refresh and then puts its refresh layout back
 * into the refreshing state.
 */
package com.torrizo.app.fortune.sheet;

class SheetDelayedLoadTask implements Runnable {
    final SheetFragment fragment;

    SheetDelayedLoadTask(SheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.onRefreshComplete();
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
