/*
 * Schedules repayment alarms for YiXinBill loan installments by converting each bill to a
 * UserBankInfo with RecordConverter and reusing the card logic. BillHelper supplies pre-due and
 * overdue times from NotifySettingHelper's schedules. BillAlarmHelper.daysUntilDue decides between
 * near-due and pre-due text. The alarm goes to RepaymentNotifyReceiver, and the hash of the bill's
 * creditId is the request code, so cancelReminder and setReminder address the same alarm.
 * initSettings loads the schedules and should run first.
 */
package com.torrizo.app.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.activities.main.converter.RecordConverter;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.setting.config.NotifySettingHelper;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 还款提醒闹钟
 * @see RecordConverter
 */
public class RepaymentAlarmHelper {
    /**
     * Title key in the reminder map; the other key is the alarm time.
     */
    private static Long noticeKey = 101L;

    public RepaymentAlarmHelper() {
    }

    public static void initSettings(Context context, String userId) {
        NotifySettingHelper.loadSettings();
    }

    /**
     * Cancels only when the bill converts to a UserBankInfo; the request code must equal the
     * creditId hash used in setReminder.
     */
    public static void cancelReminder(Context context, YiXinBill loanBill) {
        if (loanBill != null && RecordConverter.convert(loanBill) != null && context != null) {
            cancelAlarm(context, loanBill.getCreditId().hashCode(), RepaymentNotifyReceiver.class);
        }

    }

    /**
     * Skips bills whose planStatus is 1 or whose actualPayStatus is 1. A non-numeric planStatus
     * makes Integer.parseInt throw; that, like any other exception here, is caught and dropped,
     * leaving no new alarm.
     */
    public static void setReminder(Context context, YiXinBill loanBill, String userId) {
        if (loanBill != null && context != null && !TextUtils.isEmpty(userId)) {
            try {
                if (Integer.parseInt(loanBill.getPlanStatus()) != 1 && loanBill.getActualPayStatus() != 1) {
                    UserBankInfo userBankInfo = RecordConverter.convert(loanBill);
                    Map<Long, String> reminderMap = buildReminderMap(userBankInfo);
                    String name = "";
                    Long time = Long.valueOf(0L);
                    if (reminderMap != null) {
                        Calendar calendar = Calendar.getInstance();
                        Iterator<Long> iterator = reminderMap.keySet().iterator();

                        // The map holds exactly one key besides noticeKey, and that key is the
                        // alarm time.
                        while (iterator.hasNext()) {
                            Long currentTime = iterator.next();
                            if (currentTime != noticeKey) {
                                time = currentTime;
                                break;
                            }
                        }

                        calendar.setTimeInMillis(time.longValue());
                        String title = "";
                        if (!TextUtils.isEmpty((CharSequence) reminderMap.get(noticeKey))) {
                            title = reminderMap.get(noticeKey);
                        } else {
                            title = name;
                        }

                        Log.i("YiXinAlaramManager", "setAlarmBankUserInfo: " + DateUtils.formatCalendar(calendar) + "-->" + reminderMap.get(time));
                        // This class and BillAlarmHelper both target RepaymentNotifyReceiver, so
                        // the request code alone separates a loan's alarm from a card's alarm.
                        int mRequestCode = loanBill.getCreditId().hashCode();
                        cancelAlarm(context, mRequestCode, RepaymentNotifyReceiver.class);
                        // bankId and ubId come from the converted record and travel as extras to
                        // the receiver.
                        setAlarm(context, time.longValue(), userBankInfo.getBankId(), userBankInfo.getUbId(), title, "" + reminderMap.get(time), mRequestCode, userId);
                    }
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Extras are ignored when PendingIntents are matched, so this bare intent finds the alarm that
     * setAlarm set with the same request code.
     */
    public static void cancelAlarm(Context context, int requestCode, Class cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(context, cls);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);

        manager.cancel(pi);
    }

    /**
     * One-shot RTC_WAKEUP alarm. FLAG_UPDATE_CURRENT overwrites the extras of an existing
     * PendingIntent with the same request code.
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
     * Uses the card selection on the converted record. Times from both repay schedules are merged
     * and sorted, and the earliest future one is chosen. It gets the near-due text when
     * BillAlarmHelper.daysUntilDue gives at most 2, and the pre-due text otherwise. If all have
     * passed, the first future overdue time from BillHelper is used. Returns null when nothing
     * lies ahead. The texts read the installment attached through getBillStatus.
     */
    public static Map<Long, String> buildReminderMap(UserBankInfo userBankInfo) {
        HashMap<Long, String> billMap = new HashMap<Long, String>();
        long curtT = System.currentTimeMillis();
        long[] firstRepayReminderTimes = BillHelper.getRepayReminderTimes(userBankInfo, NotifySettingHelper.firstRepayConfig.daysBefore, NotifySettingHelper.firstRepayConfig.hour, NotifySettingHelper.firstRepayConfig.minute);
        ArrayList<Long> dayReminderTimes = new ArrayList<Long>();
        if (firstRepayReminderTimes != null && NotifySettingHelper.firstRepayConfig.enabled) {
            for (int i = firstRepayReminderTimes.length - 1; i >= 0; --i) {
                dayReminderTimes.add(Long.valueOf(firstRepayReminderTimes[i]));
            }
        }

        long[] secondRepayReminderTimes = BillHelper.getRepayReminderTimes(userBankInfo, NotifySettingHelper.secondRepayConfig.daysBefore, NotifySettingHelper.secondRepayConfig.hour, NotifySettingHelper.secondRepayConfig.minute);
        if (secondRepayReminderTimes != null && NotifySettingHelper.secondRepayConfig.enabled) {
            for (int i = secondRepayReminderTimes.length - 1; i >= 0; --i) {
                dayReminderTimes.add(Long.valueOf(secondRepayReminderTimes[i]));
            }
        }

        Collections.sort(dayReminderTimes);
        Iterator iter = dayReminderTimes.iterator();

        while (iter.hasNext()) {
            Long billPayDate = (Long) iter.next();
            if (curtT < billPayDate.longValue()) {
                // Example: with the due date at midnight on the 10th, a reminder at 9:00 on the
                // 8th counts 2 days and gets the near-due text.
                if (BillAlarmHelper.daysUntilDue(userBankInfo, billPayDate.longValue()) <= 2) {
                    billMap.put(billPayDate, buildNearDueMessage(userBankInfo));
                } else {
                    billMap.put(billPayDate, buildPreDueMessage(userBankInfo));
                }

                billMap.put(noticeKey, "还款提醒");
                return billMap;
            }
        }

        // Overdue times are scanned in BillHelper's order, without sorting.
        long[] overdueReminderTimes = BillHelper.getOverdueReminderTimes(userBankInfo, NotifySettingHelper.overdueConfig.daysBefore, NotifySettingHelper.overdueConfig.hour, NotifySettingHelper.overdueConfig.minute);
        if (overdueReminderTimes != null && NotifySettingHelper.overdueConfig.enabled) {
            for (int i = 0; i < overdueReminderTimes.length; ++i) {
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
     * Returns "" when the bank or its YiXinBill is missing.
     */
    private static String buildPreDueMessage(UserBankInfo bank) {
        if (bank != null && bank.getBillStatus() != null) {
            YiXinBill billStatus = bank.getBillStatus();
            // The due date is reformatted from dateFormat to chineseMonthDayFormat and followed by
            // the period number and planned amount.
            String remind = DateUtils.reformatDate(bank.getPaymentDueDate(), DateUtils.dateFormat, DateUtils.chineseMonthDayFormat);
            StringBuilder builder = new StringBuilder(remind);
            builder.append("前需要还瞬时贷").append(billStatus.getPeriodNum()).append("期￥").append(billStatus.getPlanPayAmt());
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Uses only the installment's period number; the overdue builder below differs only in its
     * suffix.
     */
    private static String buildNearDueMessage(UserBankInfo bank) {
        if (bank != null && bank.getBillStatus() != null) {
            YiXinBill billStatus = bank.getBillStatus();
            StringBuilder builder = new StringBuilder("瞬时贷").append(billStatus.getPeriodNum()).append("期快要逾期了，去看看");
            return builder.toString();
        } else {
            return "";
        }
    }

    private static String buildOverdueMessage(UserBankInfo bank) {
        if (bank != null && bank.getBillStatus() != null) {
            YiXinBill billStatus = bank.getBillStatus();
            StringBuilder builder = new StringBuilder("瞬时贷").append(billStatus.getPeriodNum()).append("期已经逾期了，去看看");
            return builder.toString();
        } else {
            return "";
        }
    }
}
