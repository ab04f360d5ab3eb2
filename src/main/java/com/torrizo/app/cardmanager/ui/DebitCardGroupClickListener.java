/*
 * Sends group clicks from the expandable list to the fragment's groupAdapter. Returning true marks
 * each click as handled, so the list's own expand and collapse does not run.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.widget.ExpandableListView;

class DebitCardGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DebitCardDetailFragment fragment;

    DebitCardGroupClickListener(DebitCardDetailFragment debitcarddetailfragment) {
        this.fragment = debitcarddetailfragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        fragment.groupAdapter.onGroupClick(parent, v, groupPosition, id);
        return true;
    }
}
