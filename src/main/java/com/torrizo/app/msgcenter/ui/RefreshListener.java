/*
 * Connects the pull-to-refresh gestures of the message list to its holder. Both pull directions
 * call requestNotices and then set pageIndex, to 1 for pull-down and 0 for pull-up, and pull-down
 * also sets showLatestTip. These fields are assigned only after requestNotices returns.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final MsgViewHolder holder;

    RefreshListener(MsgViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        holder.requestNotices();
        holder.pageIndex = 1;
        holder.showLatestTip = true;
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {

        holder.requestNotices();
        holder.pageIndex = 0;

    }
}
