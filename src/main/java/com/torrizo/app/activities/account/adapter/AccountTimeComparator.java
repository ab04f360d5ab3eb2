/*
 * Orders FindUserAccountResult items by last use time, newest first. Each time string is converted
 * to milliseconds with DateUtils using the dateTimeSecFormat pattern.
 */
package com.torrizo.app.activities.account.adapter;

import com.torrizo.app.data.model.FindUserAccountResult;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

public class AccountTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        FindUserAccountResult first = (FindUserAccountResult) o1;
        FindUserAccountResult second = (FindUserAccountResult) o2;
        return compareTime(first, second);
    }

    public int compareTime(FindUserAccountResult first, FindUserAccountResult second) {
        String firstTime = first.getLastUseTime();
        String secondTime = second.getLastUseTime();

        long firstMillis = DateUtils.parseMillis(firstTime, DateUtils.dateTimeSecFormat);
        long secondMillis = DateUtils.parseMillis(secondTime, DateUtils.dateTimeSecFormat);

        // Comparing second against first gives a descending order. For example, if first was used
        // at 10:00 and second at 11:00, secondMillis is larger, so the result is 1 and first sorts
        // after second.
        return secondMillis > firstMillis ? 1 : secondMillis < firstMillis ? -1 : 0;
    }
}
