/*
 * Orders bill groups by ascending state. A group that MailResultAdapter marks with state -1 for
 * the filter key therefore comes before groups with a higher state.
 */
package com.torrizo.app.activities.mailimport.form;

import com.torrizo.app.data.model.email.BillMailParent;

import java.util.Comparator;

class GroupComparator implements Comparator {
    final MailResultAdapter adapter;

    GroupComparator(final MailResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        return this.compareGroups((BillMailParent)o, (BillMailParent)o2);
    }

    public int compareGroups(final BillMailParent billMailParent, final BillMailParent billMailParent2) {
        // Example: states -1 and 0 give -1, so the first group sorts ahead of the second.
        return billMailParent.getState() - billMailParent2.getState();
    }
}
