/*
 * Handles a click on a list item by reading an Integer position from the view's tag and making it
 * the adapter's selectedIndex. The list redraws only when that value actually changes.
 */
package com.torrizo.app.activities.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TagClickListener implements View.OnClickListener {
    final RelevantAccountActivity.AccountAdapter adapter;

    TagClickListener(RelevantAccountActivity.AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The view's tag must hold an Integer set when the row was bound. A missing tag fails here
        // when the null is unboxed.
        int tag = (Integer) view.getTag();
        if (tag != adapter.selectedIndex) {
            adapter.selectedIndex = tag;
            adapter.notifyDataSetChanged();
        }
    }
}
