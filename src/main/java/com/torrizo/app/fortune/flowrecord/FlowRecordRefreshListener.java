/*
 * Forwards pull-up gestures on the flow list to FlowRecordMainActivity.loadData, which fetches the
 * current kind's next page. Pull-down does nothing, because the list only loads more from its end.
 */
package com.torrizo.app.fortune.flowrecord;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FlowRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FlowRecordMainActivity activity;

    FlowRecordRefreshListener(FlowRecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // 只支持上拉加载更多
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadData();
    }
}
