/*
 * Orders bill statements by year only, earliest first. Statements from the same year compare as
 * equal, so a stable sort such as Collections.sort keeps them in their existing order.
 */
package com.torrizo.app.repay.billfenqi.model;

import com.torrizo.app.data.model.statement.BillStatement;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast directly, so anything other than a BillStatement throws
        // ClassCastException.
        return compareItems((BillStatement) o1, (BillStatement) o2);
    }

    public int compareItems(BillStatement item1, BillStatement item2) {
        int year1 = item1.getYear();
        int year2 = item2.getYear();
        return year1 > year2 ? 1 : year1 < year2 ? -1 : 0;
    }
}
