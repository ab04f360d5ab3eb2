/*
 * Orders CategoryItem entries newest first by parsing each item's name as a date in
 * DateUtils.dateFormat; compare only casts both arguments and hands them to compareByDate.
 */
package com.torrizo.app.fortune.sheet;

import com.torrizo.app.fortune.model2.CategoryItem;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

class IncomeComparator implements Comparator {
    final IncomeListFragment fragment;

    IncomeComparator(IncomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByDate((CategoryItem)lhs, (CategoryItem)rhs);
    }

    public int compareByDate(CategoryItem lhs, CategoryItem rhs) {
        long lhsDate = DateUtils.parseMillis(lhs.getName(), DateUtils.dateFormat);
        long rhsDate = DateUtils.parseMillis(rhs.getName(), DateUtils.dateFormat);
        // Descending order: with lhsDate 2000 and rhsDate 1000 the result is -1, so the later item
        // sorts ahead, and equal times give 0.
        return lhsDate > rhsDate ? -1 : (lhsDate < rhsDate ? 1 : 0);
    }
}
