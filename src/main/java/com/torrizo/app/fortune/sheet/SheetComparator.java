/*
 * Orders RecordItem entries newest first by parsing each item's detail string as a date in
 * DateUtils.dateFormat; compare only casts both arguments and hands them to compareByDate.
 */
package com.torrizo.app.fortune.sheet;

import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

class SheetComparator implements Comparator {
    final SheetFragment fragment;

    SheetComparator(SheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByDate((RecordItem)lhs, (RecordItem)rhs);
    }

    public int compareByDate(RecordItem lhs, RecordItem rhs) {
        long lhsDate = DateUtils.parseMillis(lhs.getDetail(), DateUtils.dateFormat);
        long rhsDate = DateUtils.parseMillis(rhs.getDetail(), DateUtils.dateFormat);
        // A later parsed time returns -1 and sorts first, and equal times return 0.
        return lhsDate > rhsDate ? -1 : (lhsDate < rhsDate ? 1 : 0);
    }
}
