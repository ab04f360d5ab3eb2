/*
 * Forwards group clicks in the detail fragment's expandable list to its adapter.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final UserBankDetailFragment fragment;
    GroupClickListener(final UserBankDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, View v, final int groupPosition, final long id) {
        fragment.detailAdapter.onGroupClick(parent, v, groupPosition, id);
        // Returning true marks the click as handled, so the list skips its own expand or collapse.
        return true;
    }
}
