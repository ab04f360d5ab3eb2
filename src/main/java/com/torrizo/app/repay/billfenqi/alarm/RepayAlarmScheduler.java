/*
 * Schedules and cancels local repayment reminders for installment bills through AlarmManager.
 * scheduleAlarm picks one upcoming time per bill: either a pre-due reminder from the first and
 * second reminder settings, or an overdue reminder after the due date. It registers a broadcast to
 * RepaymentNotifyReceiver carrying the text as extras. Each PendingIntent request code is a hash
 * of the user id and the bill's ubId, which lets cancelAlarms rebuild matching intents later
 * without any extras.
 */
package com.torrizo.app.repay.billfenqi.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.BillAlarmHelper;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.repay.billfenqi.model.BillFenQiAlarmStore;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RepayAlarmScheduler {

    /**
     * One planned notification: its wall-clock trigger in millis, plus the title and body handed
     * to the receiver.
     */
    private static class AlarmInfo {
        public String title;
        public long triggerTime;
        public String content;
    }

    /**
     * Hashes userId + "_" + ubId; for example, user "u1" with ubId 42 hashes "u1_42", and an empty
     * or null user hashes "_42". Scheduling and cancelling both use this value as the request
     * code, so they must stay in step.
     */
    private static int computeNotifyId(BillFenQiBill bill, String userId) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userId)) {
            sb.append(userId);
        }
        long ubId = bill.getUbId();
        sb.append("_").append(ubId + "");
        return sb.toString().hashCode();
    }

    /**
     * Covers every bill in the DAO plus any saved alarm ids.
     */
    public static void cancelAllAlarms(String userId) {
        cancelAlarms(BillFenQiDao.loadAll(), userId);
    }

    public static void cancelAlarms(List<BillFenQiBill> billFenQiBills, String userId) {
        Context context = ZhangdanApplication.getInstance();
        Set<Integer> notifyIds = new HashSet<Integer>();
        // A null or empty list leaves only the saved ids to cancel.
        if (null != billFenQiBills && !billFenQiBills.isEmpty()) {
            for (BillFenQiBill bill : billFenQiBills) {
                notifyIds.add(RepayAlarmScheduler.computeNotifyId(bill, userId));
            }
        }
        Set<Integer> alarmIdsSaved = BillFenQiAlarmStore.loadAlarmIds();
        // The set drops ids that appear both computed and saved.
        notifyIds.addAll(alarmIdsSaved);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Integer notifyId : notifyIds) {
            Intent receiver = new Intent();

            receiver.setClass(context, RepaymentNotifyReceiver.class);
            // The intent has no extras but still matches the scheduled one, since PendingIntent
            // equality compares component and request code and ignores extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, receiver,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Returns the notify id used, or 0 when nothing was scheduled: null input, status 0 or 2, a
     * status other than 1 or 3, no candidate time, or a time not after now.
     */
    public static int scheduleAlarm(Context context, final BillFenQiBill bill, final String userId) {
        int result = 0;
        if (null == bill || null == context) {
            return result;
        }
        int status = bill.getStatus();
        if (0 == status || 2 == status) {
            return result;
        }
        AlarmInfo toSchdule = null;
        long current = System.currentTimeMillis();
        if (1 == status) {
            toSchdule = nextRepayAlarm(bill, current);
        } else if (3 == status) {
            toSchdule = nextOverdueAlarm(bill, current);
        }
        if (null == toSchdule) {
            return result;
        }
        // A trigger already past would fire immediately under RTC_WAKEUP, so it is skipped.
        if (toSchdule.triggerTime <= current) {
            return result;
        }
        result = RepayAlarmScheduler.computeNotifyId(bill, userId);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent receiver = new Intent();

        receiver.setClass(context, RepaymentNotifyReceiver.class);
        // Content, title, bill id and user id travel as extras for the receiver to read when the
        // alarm fires.
        receiver.putExtra("alarm_content", toSchdule.content);
        receiver.putExtra("bank_type", 4);
        receiver.putExtra("alarm_title", toSchdule.title);
        receiver.putExtra("ub_id", bill.getUbId());
        receiver.putExtra(RepaymentNotifyReceiver.userIdKey, userId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, result, receiver,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Setting again with an equal PendingIntent replaces the earlier alarm, so each id has at
        // most one pending alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, toSchdule.triggerTime, pendingIntent);
        return result;
    }

    /**
     * The first loop finds the earliest future first-reminder time. The second may replace it with
     * an earlier future second-reminder time. The text then depends on how near the due date is.
     */
    private static AlarmInfo nextRepayAlarm(BillFenQiBill bill, long current) {
        AlarmInfo result = null;
        if (null == bill) {
            return null;
        }
        long dueTime = bill.getRepaymentDueTime();
        if (dueTime <= 0) {
            return result;
        }
        final int firABackLimit = BillAlarmHelper.firstReminderSettings.daysBefore;
        final int firAlarmHour = BillAlarmHelper.firstReminderSettings.hour;
        final int firAlarmMinute = BillAlarmHelper.firstReminderSettings.minute;
        long firstAlarm = 0;
        // Tries daysBefore days before the due date down to the due date itself, keeping the first
        // time still in the future. For example, with daysBefore 3 and 9:00, it tries due-3d+9h,
        // then due-2d+9h, and so on. It stays 0 if all of those have passed.
        for (int i = firABackLimit; i >= 0; i--) {
            firstAlarm = computeAlarmTime(dueTime, -i, firAlarmHour, firAlarmMinute);
            if (firstAlarm > current) {
                break;
            } else {
                firstAlarm = 0;
            }
        }

        final int secABackLimit = BillAlarmHelper.secondReminderSettings.daysBefore;
        final int secAlarmHour = BillAlarmHelper.secondReminderSettings.hour;
        final int secAlarmMinute = BillAlarmHelper.secondReminderSettings.minute;
        // falls back to the first reminder when no earlier second reminder is found
        long secondAlarm = firstAlarm;
        // Example: due at D 00:00, first reminder 3 days before at 9:00, second 1 day before at
        // 20:00, now D-2 10:00. The first loop yields D-1 09:00. D-1 20:00 is future but not
        // earlier, so it resets to that; D 20:00 likewise, giving D-1 09:00.
        for (int i = secABackLimit; i >= 0; i--) {
            secondAlarm = computeAlarmTime(dueTime, -i, secAlarmHour, secAlarmMinute);
            if (secondAlarm > current) {
                // Scanning from the farthest day, the first future hit is the earliest second
                // candidate; it wins only if no first time exists or it comes sooner.
                if (firstAlarm <= 0 || secondAlarm < firstAlarm) {
                    break;
                }
            }
            secondAlarm = firstAlarm;
        }

        // Both times being 0 means every candidate has passed, so the result is null.
        if (secondAlarm > 0) {
            result = new AlarmInfo();
            result.triggerTime = secondAlarm;
            result.title = "还款提醒";
            int daysBetween = daysBetween(current, dueTime);
            // Under two whole days left gives the short nearly-overdue text; otherwise the text
            // shows the due date as MM/dd, the period and the new balance.
            if (daysBetween < 2) {
                result.content = "账单分期" + bill.getCurrentPeriod() + "期快要逾期了，去看看";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(DateUtils.formatMillisSafe(dueTime,
                        new SimpleDateFormat("MM/dd")))
                        .append("前需要还")
                        .append("账单分期")
                        .append(bill.getCurrentPeriod())
                        .append("期")
                        .append("￥")
                        .append(bill.getNewBalance());
                result.content = sb.toString();
            }
        }

        return result;
    }

    private static int daysBetween(long current, long dueTime) {
        long diff = dueTime - current;
        // Whole days truncated toward zero: 47 hours gives 1, and a due time already past gives 0
        // or less.
        int result = (int)(diff/(24*60*60*1000));
        return result;
    }

    /**
     * Tries days 1 through frequency after the due date at the overdue hour and minute, keeping
     * the first time still in the future. Once all tries have passed it returns null.
     */
    private static AlarmInfo nextOverdueAlarm(BillFenQiBill bill, long current) {
        AlarmInfo result = null;
        if (null == bill) {
            return result;
        }
        long dueTime = bill.getRepaymentDueTime();
        if (dueTime <= 0) {
            return result;
        }

        int frequency = BillAlarmHelper.overdueSettings.daysBefore;
        int firAlarmHour = BillAlarmHelper.overdueSettings.hour;
        int firAlarmMinute = BillAlarmHelper.overdueSettings.minute;
        // A setting of 0 or below allows one try, and 1 is widened to three; setting 1 therefore
        // tries due+1d, due+2d and due+3d.
        if (frequency <= 0) {
            frequency = 1;
        } else if (1 == frequency) {
            frequency = 3;
        }
        int counter = 1;
        long alarmTime = 0;
        while (counter <= frequency) {
            alarmTime = computeAlarmTime(dueTime, counter, firAlarmHour, firAlarmMinute);
            if (alarmTime > current) {
                break;
            }
            counter++;
            alarmTime = 0;
        }

        if (alarmTime > 0) {
            result = new AlarmInfo();
            result.triggerTime = alarmTime;
            result.title = "逾期提醒";
            result.content = new StringBuilder("账单分期").append(bill.getCurrentPeriod()).append("期")
                    .append("已经逾期了，去看看").toString();
        }
        return result;
    }

    /**
     * Shifts setTime by dayCount calendar days (negative goes earlier), then adds the hour and
     * minute rather than setting them. Due at 00:00 plus 9 and 30 gives 09:30; a due time with its
     * own clock time shifts further.
     */
    private static long computeAlarmTime(long setTime, int dayCount, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(setTime);
        calendar.add(Calendar.DATE, dayCount);
        calendar.add(Calendar.HOUR, hour);
        calendar.add(Calendar.MINUTE, minute);
        long result = calendar.getTimeInMillis();
        return result;
    }
}
