/*
 * Schedules one wake-up alarm per credit card, delivering a statement, repayment or overdue notice
 * to RepaymentNotifyReceiver. setReminder picks a builder by bill state. buildReminderMap and
 * buildBillReminderMap get candidate times from BillHelper using the static schedule fields, sort
 * them, and return the earliest future time mapped to its message, with the title stored under
 * noticeKey. setReminder then cancels the card's earlier alarm and sets the new one, using the
 * ubId as request code. initSettings should run first; until then the schedules are default
 * AlarmSchedule objects and remindSwitch is true.
 */
package com.torrizo.app.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.setting.config.NotifySettingHelper;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAlarmHelper {

    public BillAlarmHelper() {

    }

    /**
     * Overdue schedule: daysBefore, hour and minute go to BillHelper.getOverdueReminderTimes, and
     * enabled decides whether those times are used.
     */
    public static AlarmSchedule overdueSettings = new AlarmSchedule();

    /**
     * First pre-due schedule; buildBillReminderMap uses only its hour, minute and enabled, with
     * the day count fixed at 3.
     */
    public static AlarmSchedule firstReminderSettings = new AlarmSchedule();

    /**
     * Second pre-due schedule; its times are merged with the first schedule's before the earliest
     * future one is picked.
     */
    public static AlarmSchedule secondReminderSettings = new AlarmSchedule();

    /**
     * Checked only for bill state 4: when false, a card repaid with Fx gets no alarm.
     */
    public static boolean remindSwitch = true;

    /**
     * Map key holding the notification title; every other key in a builder's map is an alarm time
     * in epoch millis.
     */
    private static Long noticeKey = 100L;

    /**
     * PendingIntent matching compares the intent's component and the request code but not its
     * extras, so this bare intent cancels the alarm that setAlarm made with the same request code.
     */
    public static void cancelAlarm(Context context, int requestCode, Class cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(context, cls);

        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pi);
    }

    /**
     * One-shot RTC_WAKEUP alarm at alarmTime in wall-clock millis. FLAG_UPDATE_CURRENT makes a
     * repeat call with the same request code overwrite the extras of the existing PendingIntent.
     */
    public static void setAlarm(Context context, long alarmTime, int bankId, long ubId, String title, String content, int requestCode, String userId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setClass(context, RepaymentNotifyReceiver.class);
        intent.putExtra("alarm_content", content);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("ub_id", ubId);
        intent.putExtra("alarm_title", title);
        intent.putExtra(RepaymentNotifyReceiver.userIdKey, userId);

        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));

    }

    /**
     * Uses the same int cast of ubId as setReminder, so both address the same alarm.
     */
    public static void cancelReminder(Context context, UserBankInfo userBankInfo) {
        if (userBankInfo != null && context != null) {
            int mRequestCode = (int) userBankInfo.getUbId();
            cancelAlarm(context, mRequestCode, RepaymentNotifyReceiver.class);
        }
    }

    /**
     * Only cards with bank type 0 and alarm type 0 are handled. States 0, 2 and 3 use
     * statement-day reminders, and state 1 uses repayment and overdue reminders. State 4 tries
     * repayment and overdue reminders first and falls back to statement-day reminders. Any other
     * state, or a null map, returns without touching the card's existing alarm.
     */
    public static void setReminder(Context context, UserBankInfo userBankInfo, String userId) {
        if (userBankInfo != null && userBankInfo.getBankType() == 0 && userBankInfo.getAlarmType() == 0) {
            Map<Long, String> reminderMap = null;
            String title = "账单提醒";
            int state = userBankInfo.getBillState();
            if (state == 0) {
                reminderMap = buildBillReminderMap(userBankInfo);
            } else if (3 == state) {
                reminderMap = buildBillReminderMap(userBankInfo);
            } else if (2 == state) {
                reminderMap = buildBillReminderMap(userBankInfo);
            } else if (4 == state) {
                if (remindSwitch || !userBankInfo.isRepaidWithFx()) {
                    reminderMap = buildReminderMap(userBankInfo);
                    if (reminderMap == null) {
                        reminderMap = buildBillReminderMap(userBankInfo);
                    }
                }
            } else if (1 == state) {
                reminderMap = buildReminderMap(userBankInfo);
            }
            if (reminderMap != null) {
                Calendar calendar = Calendar.getInstance();
                Long time = 0L;
                // A builder's map holds one time key besides noticeKey, so the first other key is
                // the alarm time.
                for (Long key : reminderMap.keySet()) {
                    if (key != noticeKey) {
                        time = key;
                        break;
                    }
                }
                calendar.setTimeInMillis(time);
                if (!TextUtils.isEmpty(reminderMap.get(noticeKey))) {
                    title = reminderMap.get(noticeKey);
                }
                Log.i("ZhanDanAlarmManager", "setAlarmBankUserInfo: " + DateUtils.formatCalendar(calendar) + "-->" + reminderMap.get(time));
                // The cast keeps only the low 32 bits of ubId; cancelReminder uses the same cast.
                int mRequestCode = (int) userBankInfo.getUbId();
                cancelAlarm(context, mRequestCode, RepaymentNotifyReceiver.class);
                setAlarm(context, time, userBankInfo.getBankId(), userBankInfo.getUbId(), title, "" + reminderMap.get(time),mRequestCode , userId);
            }
        }

    }

    /**
     * Picks the next repayment-side reminder. Times from both pre-due schedules are merged and
     * sorted, and the earliest one still in the future wins. It gets the near-due text when it
     * lies at most 2 days before the due date and the pre-due text otherwise. If all have passed,
     * the first future overdue time is used. Returns null when nothing lies ahead or the schedules
     * are disabled.
     */
    public static Map<Long, String> buildReminderMap(UserBankInfo userBankInfo) {
        Map<Long, String> billMap = new HashMap<Long, String>();
        long curtT = System.currentTimeMillis();
        long[] firstRepayReminderTimes = BillHelper.getRepayReminderTimes(userBankInfo, firstReminderSettings.daysBefore, firstReminderSettings.hour, firstReminderSettings.minute);
        List<Long> dayReminderTimes = new ArrayList<Long>();
        if (firstRepayReminderTimes != null && firstReminderSettings.enabled) {
            for (int i = firstRepayReminderTimes.length -1; i >=0 ; i--) {
                dayReminderTimes.add(firstRepayReminderTimes[i]);
            }
        }
        long[] secondRepayReminderTimes = BillHelper.getRepayReminderTimes(userBankInfo, secondReminderSettings.daysBefore, secondReminderSettings.hour, secondReminderSettings.minute);
        if (secondRepayReminderTimes != null && secondReminderSettings.enabled) {
            for (int i = secondRepayReminderTimes.length -1; i >=0 ; i--) {
                dayReminderTimes.add(secondRepayReminderTimes[i]);
            }
        }
        Collections.sort(dayReminderTimes);
        for (Long billPayDate : dayReminderTimes) {
            if (curtT < billPayDate) {
                // Example: with the due date parsed to midnight on the 10th, a 9:00 reminder on
                // the 8th gives 2 and the near-due text, while one on the 6th gives 4 and the
                // pre-due text.
                if(daysUntilDue(userBankInfo,billPayDate) <= 2){
                    billMap.put(billPayDate, buildNearDueMessage(userBankInfo));
                }else{
                    billMap.put(billPayDate, buildPreDueMessage(userBankInfo));
                }
                billMap.put(noticeKey, "还款提醒");
                return billMap;
            }
        }
        long[] overdueReminderTimes = BillHelper.getOverdueReminderTimes(userBankInfo, overdueSettings.daysBefore, overdueSettings.hour, overdueSettings.minute);
        // Overdue times are scanned in BillHelper's array order without sorting.
        if (overdueReminderTimes != null && overdueSettings.enabled) {
            for (int i = 0; i < overdueReminderTimes.length; i++) {
                if (curtT < overdueReminderTimes[i]) {
                    billMap.put(overdueReminderTimes[i], buildOverdueMessage(userBankInfo));
                    billMap.put(noticeKey, "逾期提醒");
                    return billMap;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the smallest n for which billDate plus n calendar days reaches the parsed due date,
     * or 0 when the due date is not after billDate. Each step restarts from billDate and adds n
     * days at once. Example: billDate 9:00 on the 8th, due at midnight on the 10th: n=1 gives 9:00
     * on the 9th, still earlier; n=2 gives 9:00 on the 10th, so 2 is returned.
     */
    public static int daysUntilDue(UserBankInfo userBankInfo,long billDate){
        long payDateT = DateUtils.parseMillis(userBankInfo.getPaymentDueDate(),DateUtils.dateFormat);
        int days = 0;
        if(payDateT >= billDate){
            long addT = billDate;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(billDate);
            while(payDateT > addT){
                days ++;
                calendar.add(Calendar.DAY_OF_MONTH, days);
                addT = calendar.getTimeInMillis();
                calendar.setTimeInMillis(billDate);
            }
        }
        return days;
    }

    /**
     * Picks the next statement-side reminder, passing a fixed count of 3 to BillHelper and taking
     * only hour, minute and enabled from the two schedules. The earliest future statement-day time
     * gets the statement text. If all have passed, times from getNextRepayReminderTimes are tried
     * the same way and get the due-day text. Returns null when neither pass finds a future time.
     */
    public static Map<Long, String> buildBillReminderMap(UserBankInfo userBankInfo) {
        Map<Long, String> billMap = new HashMap<Long, String>();
        long curtT = System.currentTimeMillis();

        long[] firstBillDayReminderTimes = BillHelper.getBillDayReminderTimes(userBankInfo, 3, firstReminderSettings.hour, firstReminderSettings.minute);
        List<Long> billDayReminderTimes = new ArrayList<Long>();
        if (firstBillDayReminderTimes != null && firstReminderSettings.enabled) {
            for (int i = 0; i < firstBillDayReminderTimes.length; i++) {
                billDayReminderTimes.add(firstBillDayReminderTimes[i]);
            }
        }
        long[] secondBillDayReminderTimes = BillHelper.getBillDayReminderTimes(userBankInfo, 3, secondReminderSettings.hour, secondReminderSettings.minute);
        if (secondBillDayReminderTimes != null && secondReminderSettings.enabled) {
            for (int i = 0; i < secondBillDayReminderTimes.length; i++) {
                billDayReminderTimes.add(secondBillDayReminderTimes[i]);
            }
        }
        Collections.sort(billDayReminderTimes);

        for (Long billPayDate : billDayReminderTimes) {
            if (curtT < billPayDate) {
                billMap.put(billPayDate, buildStatementMessage(userBankInfo));
                billMap.put(noticeKey, "账单提醒");
                return billMap;
            }
        }

        billDayReminderTimes.clear();
        long[] firstNextBill = BillHelper.getNextRepayReminderTimes(userBankInfo, 3, firstReminderSettings.hour, firstReminderSettings.minute);
        if (firstNextBill != null && firstReminderSettings.enabled) {
            for (int i = 0; i < firstNextBill.length; i++) {
                billDayReminderTimes.add(firstNextBill[i]);
            }
        }
        long[] secondNextBill = BillHelper.getNextRepayReminderTimes(userBankInfo, 3, secondReminderSettings.hour, secondReminderSettings.minute);
        if (secondNextBill != null && secondReminderSettings.enabled) {
            for (int i = 0; i < secondNextBill.length; i++) {
                billDayReminderTimes.add(secondNextBill[i]);
            }
        }

        Collections.sort(billDayReminderTimes);
        for (Long nextPayDay : billDayReminderTimes) {
            if (curtT < nextPayDay) {
                billMap.put(nextPayDay, buildDueDayMessage(userBankInfo));
                billMap.put(noticeKey, "账单提醒");
                return billMap;
            }
        }

        return null;
    }

    /**
     * Must run before setReminder, since the builders read only the static fields set here.
     */
    public static void initSettings(Context context, String userId) {
        NotifySettingHelper.loadSettings();
        overdueSettings = NotifySettingHelper.overdueConfig;
        firstReminderSettings = NotifySettingHelper.firstRepayConfig;
        secondReminderSettings = NotifySettingHelper.secondRepayConfig;
        remindSwitch = AppPreferences.isMinPayRemind(context);
    }

    public static String buildDueDayMessage(UserBankInfo bank) {
        if (bank == null) {
            return "";
        }
        return "快到还款日咯，马上查收" + bank.getSimpleName() + "账单";
    }

    public static String buildOverdueMessage(UserBankInfo bank) {
        return String.format("%s%s信用卡已经逾期，马上看看", bank.getSimpleName(), bank.getCardNo());
    }

    public static String buildNearDueMessage(UserBankInfo bank) {
        if (bank == null) {
            return "";
        }
        return String.format("%s%s信用卡快要逾期了，去看看", bank.getSimpleName(), bank.getCardNo());
    }

    public static String buildPreDueMessage(UserBankInfo bank) {
        if (bank == null) {
            return "";
        }
        String remind = DateUtils.formatMillis(DateUtils.parseMillis(bank.getPaymentDueDate(), DateUtils.dateFormat), DateUtils.chineseMonthDayFormat);
        return String.format("%s前需还%s%s信用卡￥%s", remind, bank.getSimpleName(), bank.getCardNo(), "" + bank.getNewBalance());
    }

    public static String buildStatementMessage(UserBankInfo bank) {
        if (bank == null) {
            return "";
        }
        // Calendar.MONTH counts from 0, so +1 gives the month number, 3 in March; it is today's
        // month, not one read from the card.
        return String.format("马上查收%s%s信用卡%s月账单", bank.getSimpleName(), bank.getCardNo(), "" + (Calendar.getInstance().get(Calendar.MONTH) + 1));
    }
}
