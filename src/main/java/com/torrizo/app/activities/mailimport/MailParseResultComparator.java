/*
 * Orders parsed bill mail entries newest first: by year, then by month, then by day.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.data.model.email.BillMailChild;

import java.util.Comparator;

class MailParseResultComparator implements Comparator {
    final MailParseResultActivity activity;

    MailParseResultComparator(MailParseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o, Object t1) {
        // Both elements must be BillMailChild; any other type throws ClassCastException here.
        return compareItems((BillMailChild) o, (BillMailChild) t1);
    }

    public int compareItems(BillMailChild lhs, BillMailChild rhs) {
        // Subtracting lhs from rhs gives descending order. For example, months 3 for lhs and 5 for
        // rhs return 2, so lhs sorts after rhs.
        int year = rhs.getYear() - lhs.getYear();
        if (year == 0) {
            int month = rhs.getMonth() - lhs.getMonth();
            if (month == 0) {
                return rhs.getDay() - lhs.getDay();
            } else {
                return month;
            }
        } else {
            return year;
        }

    }
}
