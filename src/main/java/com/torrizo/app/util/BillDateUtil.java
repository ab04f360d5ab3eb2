package com.torrizo.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The dates of a stored credit-card bill (yyyy-MM-dd), as AppGlobal.fillBill shows them: a bill
 * stays current until ten days after its due date, then its dates move on to the next cycle
 * (the same ten days as BillHelper.refreshDueDates).
 */
public class BillDateUtil {

    private static final int ROLL_OVER_DAYS = -10;

    /**
     * Whether the due date parses and lies less than ten days in the past.
     */
    public static boolean isValidDate(String dueDate) {
        return parse(dueDate) != null
                && DateUtil.daysFromTodayUnbounded(dueDate, new SimpleDateFormat("yyyy-MM-dd")) > ROLL_OVER_DAYS;
    }

    /**
     * The due date moved on by whole months until it is today or later; null when it does not
     * parse. Example: today 2016-05-20, due 2016-03-08 gives 2016-06-08.
     */
    public static String getNextDueDate(String dueDate) {
        Date date = parse(dueDate);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long today = DateUtils.startOfDayMillis(System.currentTimeMillis());
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);
        while (calendar.getTimeInMillis() < today) {
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dueDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The statement date of the bill due on dueDate: the bill date's day of month in the due
     * date's month, or in the month before when that day is not before the due date. Example:
     * bill date 2016-04-20, due 2016-06-08 gives 2016-05-20. Null when either date does not parse.
     */
    public static String getStatementDate(String dueDate, String billDate) {
        Date due = parse(dueDate);
        Date bill = parse(billDate);
        if (due == null || bill == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(bill);
        int billDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(due);
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (billDay >= dueDay) {
            calendar.add(Calendar.MONTH, -1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(billDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static Date parse(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
