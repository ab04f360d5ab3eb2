/*
 * Toggles which single child row of the shopping list is selected when a row is clicked.
 * getChildView stores the group and child positions as tags on the row's logo and time views. The
 * click reads those tags back, updates the adapter's selected pair and redraws the list, which
 * shows or hides that row's edit area.
 */
package com.torrizo.app.activities.shopping;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Child item click listener.
 */
class ChildSelectionListener implements View.OnClickListener {
    final ShoppingSheetAdapter adapter;

    ChildSelectionListener(ShoppingSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ShoppingSheetAdapter.ChildViewHolder holder = (ShoppingSheetAdapter.ChildViewHolder) v.getTag();

        // A view without a holder tag is ignored. The position tags must be Integers set by
        // getChildView, or the casts below throw.
        if (holder != null) {
            int group = (Integer) holder.cateLogo.getTag();
            int child = (Integer) holder.timeView.getTag();
            // Clicking the row that is already selected clears both fields to -1. Clicking any
            // other row moves the selection there.
            if (adapter.selectedChildGroup == group && adapter.selectedChild == child) {
                adapter.selectedChildGroup = -1;
                adapter.selectedChild = -1;
                adapter.notifyDataSetChanged();
            } else {
                adapter.selectedChildGroup = group;
                adapter.selectedChild = child;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
