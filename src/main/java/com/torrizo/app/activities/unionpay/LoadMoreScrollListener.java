/*
 * Drives paging and pull-to-refresh state for a shopping list fragment. When scrolling stops and
 * no load is running, it starts a LoadMoreTask once the last visible row reaches both the page
 * size and the list size. On every scroll it records in the list's atTop flag whether the first
 * row is visible.
 */
package com.torrizo.app.activities.unionpay;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.AbsListView;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final UnionPayMessagerActivity.ShoppingListFragment owner;

    LoadMoreScrollListener(UnionPayMessagerActivity.ShoppingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isLoading keeps a second load from starting while one is running; this listener only
        // reads it and never sets it.
        if (!owner.isLoading) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Example: with pageSize 20 and 20 items loaded, a last visible position of 20
                // passes both checks and starts a load, while 19 fails both.
                if (owner.listView.getLastVisiblePosition() >= owner.pageSize
                        && owner.listView.getLastVisiblePosition() >= owner.shoppingList.size()) {
                    Log.i("UnionPayMessagerActivity", "more.....");
                    UnionPayMessagerActivity.ShoppingListFragment.LoadMoreTask task = owner.new LoadMoreTask();
                    String[] params = new String[0];
                    // An AsyncTask goes through NBSAsyncTaskInstrumentation.execute instead of its
                    // own execute, the same start path as the refresh task.
                    if (!(task instanceof AsyncTask)) {
                        task.execute(params);
                    } else {
                        NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // atTop is true only when the first row is visible; the header list uses it for
        // pull-to-refresh.
        if (firstVisibleItem == 0) {
            owner.listView.atTop = true;
        } else {
            owner.listView.atTop = false;
        }
    }
}
