/*
 * Maps the sheet list's pull gestures to RecordListTask requests that run in parallel, using the
 * fragment's user, type and page size. Pulling down always asks for page 1 and clears isHistory.
 * Pulling up asks for the fragment's current page and sets isHistory, so the flag reflects the
 * direction of the last pull.
 */
package com.torrizo.app.fortune.sheet;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.app.fortune.task.RecordListTask;

class SheetRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final SheetFragment fragment;

    SheetRefreshListener(SheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        (new RecordListTask(this.fragment.getCurrentUser(), System.currentTimeMillis(), this.fragment.type, 1, this.fragment.pageSize)).executeInParallel(new Void[0]);
        this.fragment.isHistory = false;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        (new RecordListTask(this.fragment.getCurrentUser(), System.currentTimeMillis(), this.fragment.type, this.fragment.page, this.fragment.pageSize)).executeInParallel(new Void[0]);
        this.fragment.isHistory = true;
    }
}
