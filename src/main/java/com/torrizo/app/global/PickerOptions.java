/*
 * Static option lists for picker widgets, filled once by the static initializer when the class
 * loads. The lists are public mutable fields shared by all callers, so a change made by one caller
 * is seen by all.
 */
package com.torrizo.app.global;

import java.util.ArrayList;
import java.util.List;

public class PickerOptions {
    public static final int[] bankIds = new int[]{55, 58, 61, 62, 63, 66, 80};
    public static final String[] mailDomains = new String[]{"qq.com"};

    /**
     * Index 0 means once, and index n for n from 1 to 12 means every n months; indices 6 and 12
     * are labelled half-yearly and yearly.
     */
    public static List<String> repayCycles = new ArrayList();
    /**
     * Index 0 is Sunday and index 6 is Saturday, following the order of the added labels.
     */
    public static List<String> weekDays = new ArrayList();
    public static List<String> hours = new ArrayList();
    public static List<String> minutes = new ArrayList();
    public static List<String> months = new ArrayList();
    public static List<String> monthDays = new ArrayList();;

    static {
        repayCycles.add("仅一次");
        repayCycles.add("每月");
        repayCycles.add("每2月");
        repayCycles.add("每3月");
        repayCycles.add("每4月");
        repayCycles.add("每5月");
        repayCycles.add("每半年");
        repayCycles.add("每7月");
        repayCycles.add("每8月");
        repayCycles.add("每9月");
        repayCycles.add("每10月");
        repayCycles.add("每11月");
        repayCycles.add("每年");

        weekDays.add("周日");
        weekDays.add("周一");
        weekDays.add("周二");
        weekDays.add("周三");
        weekDays.add("周四");
        weekDays.add("周五");
        weekDays.add("周六");

        // Zero-padded to two digits: 0 gives "00", 9 gives "09", 23 gives "23"; minutes below
        // follow the same rule for 00 to 59.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }

        // Months and month days start at 1, so index i holds value i+1; for example, months index
        // 0 is "01" and monthDays index 30 is "31".
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }

        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                monthDays.add("0" + i);
            } else {
                monthDays.add("" + i);
            }
        }
    }
}
