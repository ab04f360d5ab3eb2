/*
 * Drives the record list's scroll effects. It moves the header with the list, shows a back-to-top
 * control after a few rows, and asks for more records when scrolling stops.
 */
package com.torrizo.app.activities.unionpay;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {

    private int visibleItemCount;

    private int firstVisibleItem;

    private int scrollState;

    final UnionPayRecordActivity activity;
    
    RecordScrollListener(UnionPayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        loadMoreIfNeeded();
    }
    
    private void loadMoreIfNeeded() {
        // Any idle state with visible rows triggers a query. The loading flag stops a second query
        // from starting while one is running.
        if (visibleItemCount > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.loading) {
                return;
            } else {
                activity.loading = true;
            }
            activity.queryRecords(activity.defaultFilter, activity.selectedFilter, activity.reload);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {
        int firstVisibleItemY = activity.getListScrollY(view);
        Log.i("scroll", "scrollY: " + firstVisibleItemY);
        int scrollY = firstVisibleItemY;
        // The header moves at most headerHeight minus titleBarHeight. With 300 and 100, a list
        // offset of 250 is held at 200.
        if (scrollY > (activity.headerHeight - activity.titleBarHeight)) {
            scrollY = activity.headerHeight - activity.titleBarHeight;
        }
        activity.headerView.scrollTo(0, scrollY);// 改变滚动条的位置
        
        
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // The back-to-top control shows once the first visible row index is 6 or more, and is gone
        // below that.
        if (firstVisibleItem >= 6) {
            activity.backToTopView.setVisibility(View.VISIBLE);
        } else {
            activity.backToTopView.setVisibility(View.GONE);
        }
    }

}
