/*
 * Turns the income list's pull gestures into TransactionListTask requests that run in parallel,
 * using the fragment's user and page size. A pull down asks from today's date and clears the
 * shared isHistory flag. A pull up continues from the fragment's lastDate and sets that flag.
 */
package com.torrizo.app.fortune.sheet;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.app.fortune.task.TransactionListTask;
import com.torrizo.app.util.DateUtils;

class IncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final IncomeListFragment fragment;

    IncomeRefreshListener(IncomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Today's date, as text in dateFormat, is the starting point for the newest page.
        String date = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat);
        (new TransactionListTask(this.fragment.getCurrentUser(), System.currentTimeMillis(), date, this.fragment.pageSize)).executeInParallel(new Void[0]);
        this.fragment.isHistory = false;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        (new TransactionListTask(this.fragment.getCurrentUser(), System.currentTimeMillis(), this.fragment.lastDate, this.fragment.pageSize)).executeInParallel(new Void[0]);
        // The flag is set right after the task is launched, so it records the direction of the
        // most recent pull.
        this.fragment.isHistory = true;
    }
}
