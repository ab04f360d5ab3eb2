/*
 * Handles pull-to-refresh on a shopping list fragment by hiding the empty text and starting a new
 * RefreshTask, marked as a refresh, with no parameters.
 */
package com.torrizo.app.activities.unionpay;

import android.os.AsyncTask;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.torrizo.app.widget.HeaderRefreshListView;

class HeaderRefreshListener implements HeaderRefreshListView.RefreshListener {

    final UnionPayMessagerActivity.ShoppingListFragment owner;

    HeaderRefreshListener(UnionPayMessagerActivity.ShoppingListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The empty tip is hidden first because showEmptyTip only ever shows it and never hides
        // it.
        owner.emptyText.setVisibility(View.GONE);
        UnionPayMessagerActivity.ShoppingListFragment.RefreshTask task = owner.new RefreshTask();
        task.setRefresh(true);
        String[] params = new String[0];
        // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute rather than its own
        // execute; any other task type calls execute directly.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
