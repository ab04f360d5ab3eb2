/*
 * Orders month keys in the owner's monthFormat pattern from newest to oldest, and
 * CardDetailBuildTask uses it to order its month groups. Year and month are parsed as integers
 * through DateUtils with the owning task's format. The result is the right value minus the left
 * value, by year first and then by month. A key that fails to parse compares as equal.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

/**
 * 日期比较器
 *
 */
class MonthKeyComparator implements Comparator {

    /**
     * Only the owner's monthFormat is read, so keys must be in that pattern.
     */
    final CardDetailBuildTask owner;

    MonthKeyComparator(CardDetailBuildTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object left, Object right) {
        return compareMonths((String) left, (String) right);
    }

    public int compareMonths(String leftMonth, String rightMonth) {
        int result = 0;
        try {
            int leftYear = Integer.parseInt(DateUtils.yearOf(leftMonth, owner.monthFormat));
            int leftMonthV = Integer.parseInt(DateUtils.monthOf(leftMonth, owner.monthFormat));

            int rightYear = Integer.parseInt(DateUtils.yearOf(rightMonth, owner.monthFormat));
            int rightMonthV = Integer.parseInt(DateUtils.monthOf(rightMonth, owner.monthFormat));

            if (leftYear != rightYear) {
                // Subtracting left from right gives descending order: in the same year, months 3
                // and 11 give 11 - 3 = 8, so month 11 sorts first.
                result = rightYear - leftYear;
            } else {
                result = rightMonthV - leftMonthV;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
