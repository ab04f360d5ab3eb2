/*
 * Turns yyyy/MM/dd date strings into repayment-day ints through DateUtils, and formats
 * "days/hour/minute" reminder settings as display text. Each method creates its own
 * SimpleDateFormat.
 */
package com.torrizo.app.util;

import android.text.TextUtils;

import com.torrizo.app.global.PickerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RepayDateUtil {

    public static int parseDateToInt(String dateStr) {
        return DateUtils.dateToInt(dateStr, new SimpleDateFormat("yyyy/MM/dd"));
    }

    public static int parseDateOffset(String dateStr) {
        // Subtracts 20 from the int that DateUtils.dateToInt returns, whereas calcRepayPeriodDay
        // steps the calendar itself back 20 days.
        final int repayDayInt = DateUtils.dateToInt(dateStr, new SimpleDateFormat("yyyy/MM/dd")) - 20;
        return repayDayInt;
    }
    
    /**
     * Parses the date, adds deferredPayDay months (0 counts as 1, and negative values move
     * backward), steps back 20 days and converts the result with DateUtils. Calendar.add clamps a
     * day such as the 31st to the end of a shorter month before the days are subtracted. Any
     * failure to parse, including null input, returns 0.
     */
    public static int calcRepayPeriodDay(String repayDayStr, int deferredPayDay) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        
        int result = 0;

        try {
            long repayDay = dateFormat.parse(repayDayStr).getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(repayDay);
            if(deferredPayDay == 0) { // 为 0 时默认加一个月
                calendar.add(Calendar.MONTH, 1);
            } else {
                calendar.add(Calendar.MONTH, deferredPayDay);
            }
            // 再往前推 20 天
            calendar.add(Calendar.DAY_OF_MONTH, -20);
            final String dayStr = DateUtils.formatMillis(calendar.getTimeInMillis(), dateFormat);
            result = DateUtils.dateToInt(dayStr, dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Input has the form "days/hour/minute": "01/08/30" gives "提前1天" followed by
     * PickerOptions.hours.get(8), " : " and PickerOptions.minutes.get(30). A null or empty input
     * gives "--".
     */
    public static String formatRepayReminder(String dateStr) {
        
        if (TextUtils.isEmpty(dateStr)) {
            return "--";
        }
        
        if (TextUtils.isEmpty(dateStr)) {
            return "提前01天 00：00";
        }

        // split drops trailing empty strings, so "1/2/" has two parts and gets the fixed default
        // text.
        String[] parts = dateStr.split("/");
        if (parts == null || parts.length != 3) {
            return "提前01天 00：00";
        }

        // This raw text, without leading zeros removed, is what is returned when a part is not a
        // number or a list index is out of range.
        String reminder = "提前" + parts[0] + "天 " + parts[1] + ": " + parts[2];

        try {
            int days = Integer.parseInt(parts[0]);
            int hour = Integer.parseInt(parts[1]);
            int minute = Integer.parseInt(parts[2]);
            reminder = "提前" + days + "天" + PickerOptions.hours.get(hour) + " : " + PickerOptions.minutes.get(minute);
        } catch (Exception e) {
        }

        return reminder;
    }

}
