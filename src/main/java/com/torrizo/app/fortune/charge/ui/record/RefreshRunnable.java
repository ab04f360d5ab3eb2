/*
 * Sets the fragment's pull-to-refresh list refreshing, ending any earlier refresh first. The
 * fragment posts it once, after its view is created.
 */
package com.torrizo.app.fortune.charge.ui.record;

class RefreshRunnable implements Runnable {
    final RPRecordListFragment fragment;

    RefreshRunnable(RPRecordListFragment rPRecordListFragment){

        // 首次加载
        fragment = rPRecordListFragment;
    }

    @Override
    public void run(){
        fragment.refreshLayout.onRefreshComplete();
        fragment.refreshLayout.setRefreshing(true);
    }
}
