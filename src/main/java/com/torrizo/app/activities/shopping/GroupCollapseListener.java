/*
 * Collapses, on click, the group whose position the scroll listener holds in currentGroup. It then
 * selects that group's header so the list returns to it.
 */
package com.torrizo.app.activities.shopping;

import android.view.View;
import android.widget.ExpandableListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Collapse a group.
 */
class GroupCollapseListener implements View.OnClickListener {

    final ShoppingSheetListActivity.GroupScrollListener groupAdapter;
    final ExpandableListView listView;

    GroupCollapseListener(ShoppingSheetListActivity.GroupScrollListener groupAdapter, ExpandableListView listView) {
        this.groupAdapter = groupAdapter;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // currentGroup is read when the click happens, so the value the scroll listener holds at
        // that moment decides which group closes.
        listView.collapseGroup(groupAdapter.currentGroup);
        listView.setSelectedGroup(groupAdapter.currentGroup);

    }
}
