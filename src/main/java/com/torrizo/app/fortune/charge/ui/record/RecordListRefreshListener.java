/*
 * Turns pull-to-refresh gestures on a RecyclerView into RecordPageTask requests, built from the
 * fragment's current user, recordType and pageSize. A pull down asks for page 1 and sets loadOlder
 * to false. A pull up asks for the fragment's current pageNumber and sets loadOlder to true.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.app.fortune.task.RecordPageTask;

class RecordListRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView>
{
    final RPRecordListFragment    fragment;

    RecordListRefreshListener( RPRecordListFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase<RecyclerView> refreshView )
    {
        new RecordPageTask( fragment.getCurrentUser() , 0 , fragment.recordType , 1 , fragment.pageSize )
                .executeInParallel();
        fragment.loadOlder = false;
    }

    @Override
    public void onPullUpToRefresh( PullToRefreshBase<RecyclerView> refreshView )
    {
        new RecordPageTask( fragment.getCurrentUser() , 0 , fragment.recordType , fragment.pageNumber ,
                fragment.pageSize )
                .executeInParallel();
        fragment.loadOlder = true;
    }
}
