/*
 * Schedules one wake-up alarm per ReminderBill whose repaymentStatus is not 1, delivered to
 * UserReminderNotifyNewReceiver with the bill's reminderId as request code. buildReminderMap
 * derives candidate times from nextPayTime through computeDueTimes and computeOverdueTimes, using
 * the schedules held by NotifySettingHelper. It returns the earliest future time with its message,
 * plus a title under noticeKey. setReminder then cancels the bill's previous alarm and sets the
 * new one. initSettings loads the schedules and should run before setReminder.
 */
package com.torrizo.app.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.receiver.UserReminderNotifyNewReceiver;
import com.torrizo.app.setting.config.NotifySettingHelper;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiabilityAlarmHelper {
    /**
     * Map key for the title; the other key in a returned map is the alarm time in epoch millis.
     */
    private static Long noticeKey = 101L;

    public LiabilityAlarmHelper() {
    }

    public static void initSettings(Context context, String userId) {
        NotifySettingHelper.loadSettings();
    }

    public static void cancelReminder(Context context, ReminderBill reminderBill) {
        if (reminderBill != null) {
            cancelAlarm(context, reminderBill.reminderId, UserReminderNotifyNewReceiver.class);
        }

    }

    /**
     * Does nothing without a context, a bill or a non-empty userId, or when repaymentStatus is 1.
     * Any exception from date parsing or scheduling is caught and dropped, so the call returns
     * without a new alarm.
     */
    public static void setReminder(Context context, ReminderBill reminderBill, String userId) {
        if (reminderBill != null && context != null && !TextUtils.isEmpty(userId)) {
            try {
                if (reminderBill.repaymentStatus != 1) {
                    Map<Long, String> reminderMap = buildReminderMap(reminderBill);
                    String name = reminderBill.reminderTitle + "提醒";
                    Long time = Long.valueOf(0L);
                    if (reminderMap != null) {
                        Calendar calendar = Calendar.getInstance();
                        Iterator<Long> iterator = reminderMap.keySet().iterator();

                        // Takes the one key that is not noticeKey as the alarm time.
                        while (iterator.hasNext()) {
                            Long currentTime = iterator.next();
                            if (currentTime != noticeKey) {
                                time = currentTime;
                                break;
                            }
                        }

                        calendar.setTimeInMillis(time.longValue());
                        String title = "";
                        // The fallback name is used only when the map carries no title under
                        // noticeKey.
                        if (!TextUtils.isEmpty((CharSequence) reminderMap.get(noticeKey))) {
                            title = reminderMap.get(noticeKey);
                        } else {
                            title = name;
                        }

                        Log.i("YiXinAlaramManager", "setAlarmBankUserInfo: " + DateUtils.formatCalendar(calendar) + "-->" + reminderMap.get(time));
                        // reminderId serves as request code for both cancel and set, so a repeat
                        // call replaces the bill's alarm.
                        int mRequestCode = reminderBill.reminderId;
                        cancelAlarm(context, mRequestCode, UserReminderNotifyNewReceiver.class);
                        setAlarm(context, title, reminderMap.get(time), mRequestCode, time.longValue(), userId);
                    }
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Matches the alarm by receiver class and request code; extras take no part in PendingIntent
     * matching.
     */
    public static void cancelAlarm(Context context, int requestCode, Class cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(context, cls);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pi);
    }

    public static void setAlarm(final Context context, final String title, final String content, final int requestCode, final long alarmTime, final String userId) {
        // An empty title or the literal text "null" skips scheduling. setReminder has already
        // cancelled the previous alarm by then, so the bill ends up with none.
        if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setClass(context, UserReminderNotifyNewReceiver.class);
            intent.putExtra("msg", content);
            intent.putExtra("title", title);
            intent.putExtra("alerm_time", alarmTime);
            intent.putExtra("user_id", userId);

            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Pre-due times from both repay schedules are merged and sorted, and the earliest future one
     * wins. It gets the near-due text when it lies at most 2 days before nextPayTime and the
     * pre-due text otherwise. Failing that, the first future overdue time is used. Returns null if
     * nothing lies ahead. nextPayTime is parsed with slashDateFormat.
     */
    public static Map<Long, String> buildReminderMap(ReminderBill reminderBill) {
        String dueDate = reminderBill.nextPayTime;
        HashMap<Long, String> billMap = new HashMap<Long, String>();
        long curtT = System.currentTimeMillis();
        long[] firstRepayReminderTimes = computeDueTimes(dueDate, NotifySettingHelper.firstRepayConfig.daysBefore, NotifySettingHelper.firstRepayConfig.hour, NotifySettingHelper.firstRepayConfig.minute);
        List<Long> dayReminderTimes = new ArrayList<Long>();
        if (firstRepayReminderTimes != null && NotifySettingHelper.firstRepayConfig.enabled) {
            // computeDueTimes returns latest first, so walking backwards adds them earliest first;
            // the sort after merging both schedules settles the order anyway.
            for (int i = firstRepayReminderTimes.length - 1; i >= 0; i--) {
                dayReminderTimes.add(Long.valueOf(firstRepayReminderTimes[i]));
            }
        }

        long[] secondRepayReminderTimes = computeDueTimes(dueDate, NotifySettingHelper.secondRepayConfig.daysBefore, NotifySettingHelper.secondRepayConfig.hour, NotifySettingHelper.secondRepayConfig.minute);
        if (secondRepayReminderTimes != null && NotifySettingHelper.secondRepayConfig.enabled) {
            for (int i = secondRepayReminderTimes.length - 1; i >= 0; i--) {
                dayReminderTimes.add(Long.valueOf(secondRepayReminderTimes[i]));
            }
        }

        Collections.sort(dayReminderTimes);
        Iterator iter = dayReminderTimes.iterator();

        while (iter.hasNext()) {
            Long billPayDate = (Long) iter.next();
            if (curtT < billPayDate.longValue()) {
                if (daysUntilDue(dueDate, billPayDate.longValue()) <= 2) {
                    billMap.put(billPayDate, buildNearDueMessage(reminderBill));
                } else {
                    billMap.put(billPayDate, buildPreDueMessage(reminderBill));
                }

                billMap.put(noticeKey, "还款提醒");
                return billMap;
            }
        }

        // computeOverdueTimes fills its array in ascending order, so the first future entry is
        // also the earliest.
        long[] overdueReminderTimes = computeOverdueTimes(dueDate, NotifySettingHelper.overdueConfig.daysBefore, NotifySettingHelper.overdueConfig.hour, NotifySettingHelper.overdueConfig.minute);
        if (overdueReminderTimes != null && NotifySettingHelper.overdueConfig.enabled) {
            for (int i = 0; i < overdueReminderTimes.length; i++) {
                if (curtT < overdueReminderTimes[i]) {
                    billMap.put(overdueReminderTimes[i], buildOverdueMessage(reminderBill));
                    billMap.put(noticeKey, "逾期提醒");
                    return billMap;
                }
            }
        }

        return null;
    }

    /**
     * Returns one instant per day after the due date: times[i] is the parsed due time plus i+1
     * days, hour hours and minute minutes. A count of 0 or less becomes 1, and exactly 1 becomes
     * 3. Example: days 1, hour 10, minute 0 gives three instants, each 10 hours past the due time
     * moved 1, 2 and 3 days ahead. Returns null for an empty date.
     */
    public static long[] computeOverdueTimes(String payDate, int days, int hour, int minute) {
        if (days <= 0) {
            days = 1;
        } else if (days == 1) {
            days = 3;
        }

        if (!TextUtils.isEmpty(payDate) && days > 0) {
            long[] times = new long[days];
            long payTime = DateUtils.parseMillis(payDate, DateUtils.slashDateFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(payTime);
            Log.i(LiabilityAlarmHelper.class.getSimpleName(), "还款日-逾期日：" + DateUtils.formatCalendar(calendar));

            for (int i = days - 1; i >= 0; i--) {
                calendar.add(Calendar.DAY_OF_MONTH, i + 1);
                calendar.add(Calendar.HOUR, hour);
                calendar.add(Calendar.MINUTE, minute);
                times[i] = calendar.getTimeInMillis();
                Log.i(LiabilityAlarmHelper.class.getSimpleName(), "还款日后" + (i + 1) + " 天 : " + DateUtils.formatCalendar(calendar));
                // Resets to the due time so each entry is offset from it and not from the previous
                // entry.
                calendar.setTimeInMillis(payTime);
            }

            return times;
        } else {
            return null;
        }
    }

    /**
     * Counts like BillAlarmHelper.daysUntilDue, but parses with slashDateFormat. It returns the
     * smallest n for which billDate plus n days reaches the due time, or 0 if the due time is not
     * after billDate.
     */
    public static int daysUntilDue(String payDate, long billDate) {
        long payTime = DateUtils.parseMillis(payDate, DateUtils.slashDateFormat);
        int index = 0;
        long time = billDate;
        if (payTime >= billDate) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(billDate);

            while (payTime > time) {
                ++index;
                calendar.add(Calendar.DAY_OF_MONTH, index);
                time = calendar.getTimeInMillis();
                calendar.setTimeInMillis(billDate);
            }
        }

        return index;
    }

    /**
     * Returns days + 1 instants: times[i] is the parsed due time minus i days, plus hour and
     * minute. So times[0] falls on the due day and times[days] is the earliest. Example: days 3
     * gives 4 entries, for 3, 2, 1 and 0 days before. Returns null for an empty date or days below
     * 1.
     */
    public static long[] computeDueTimes(String date, int days, int hour, int minute) {
        if (!TextUtils.isEmpty(date) && days > 0) {
            long[] times = new long[days + 1];
            long payTime = DateUtils.parseMillis(date, DateUtils.slashDateFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(payTime);
            Log.i(LiabilityAlarmHelper.class.getSimpleName(), "还款日：" + DateUtils.formatCalendar(calendar));

            for (int i = days; i >= 0; --i) {
                calendar.add(Calendar.DAY_OF_MONTH, -i);
                calendar.add(Calendar.HOUR, hour);
                calendar.add(Calendar.MINUTE, minute);
                times[i] = calendar.getTimeInMillis();
                Log.i(LiabilityAlarmHelper.class.getSimpleName(), "还款日前" + i + " 天 : " + DateUtils.formatCalendar(calendar));
                calendar.setTimeInMillis(payTime);
            }

            return times;
        } else {
            return null;
        }
    }


    private static String buildPreDueMessage(ReminderBill bank) {
        if (bank == null) {
            return "";
        } else {
            // Reformats nextPayTime from slashDateFormat to chineseMonthDayFormat; the amount is
            // appended as text.
            String remind = DateUtils.reformatDate(bank.nextPayTime, DateUtils.slashDateFormat, DateUtils.chineseMonthDayFormat);
            StringBuilder builder = new StringBuilder(remind);
            builder.append("前需要还").append(bank.reminderTitle).append("￥").append("" + bank.amount);
            return builder.toString();
        }
    }

    private static String buildNearDueMessage(ReminderBill bank) {
        if (bank == null) {
            return "";
        } else {
            // Title and amount followed by the near-due wording; the overdue builder below differs
            // only in the suffix.
            StringBuilder builder = new StringBuilder(bank.reminderTitle);
            builder.append("￥").append("" + bank.amount).append("期快要逾期了，去看看");
            return builder.toString();
        }
    }

    private static String buildOverdueMessage(ReminderBill bank) {
        if (bank == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(bank.reminderTitle);
            builder.append("￥").append("" + bank.amount).append("期已经逾期了，去看看");
            return builder.toString();
        }
    }

}
