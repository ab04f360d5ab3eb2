/*
 * Sorts UserInfo entries by last login time with the newest first. Both time strings are parsed
 * with the adapter's own dateFormat, so the order always follows the format that adapter uses.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.data.model.UserInfo;

import java.text.ParseException;
import java.util.Comparator;

class DateDescComparator implements Comparator {
    final RelevantAccountActivity.AccountAdapter adapter;

    DateDescComparator(RelevantAccountActivity.AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {
            result = adapter.dateFormat.parse(((UserInfo) o1).getLastLoginTime())
                    .compareTo(adapter.dateFormat.parse(((UserInfo) o2).getLastLoginTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Negating the ascending Date comparison gives a descending order. If either string fails
        // to parse, the stack trace is printed and result stays 0, so that pair counts as equal.
        return -result;
    }
}
