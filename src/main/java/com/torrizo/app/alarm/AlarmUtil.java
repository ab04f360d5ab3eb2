/*
 * Sets and cancels AlarmManager broadcasts that remind the user of card repayments, overdue bills
 * and loan installments, delivered to four receiver classes. An alarm is identified by its
 * receiver class plus an integer request code, which the bill and loan helpers derive from string
 * hashes of keys and dates. Schedule methods are paired with cancel methods that rebuild an Intent
 * with the same class and code; this matches the pending alarm because PendingIntent matching
 * ignores extras. For bank bills, scheduleBillAlarms walks back day by day from the due date and
 * hands each day to a morning and an evening helper whose hours come from the app preferences. The
 * only shared state is the two-decimal amount formatter.
 */
package com.torrizo.app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.EmptyBillAlertConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.receiver.EmptyBillAlertReceiver;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.receiver.UserLoanNotifyReceiver;
import com.torrizo.app.receiver.UserReminderNotifyReceiver;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class AlarmUtil {

    /**
     * Shared by every message built here. The pattern always prints two decimals and at least one
     * integer digit, so 5 becomes "5.00" and 1234.5 becomes "1234.50".
     */
    private static DecimalFormat amountFormat = new DecimalFormat("#0.00");

    /**
     * 删除长期待还款的借款提醒
     */
    public static void cancelRepaymentAlarms(Context c, UserLoanInfo loan, RepayBill cycle) {
        // Cancels the request codes that scheduleRepaymentAlarms derives for both its reminder
        // type and its overdue type. It does this whether or not those times have passed or the
        // preference is on, so anything either branch may have set is covered. A null cycle does
        // nothing. A bill date or alias part that is not numeric throws NumberFormatException out
        // of this method.
        if (cycle != null) {
            String[] billTime = cycle.formatBillDate().split("/");
            if (loan != null && billTime != null && billTime.length == 3) {
                // Uses the same arguments as type 0 in scheduleRepaymentAlarms, so the returned
                // times, and the hashOrderKey codes built from their decimal text, match the
                // scheduled ones.
                long[] times = loan.getBeforeLastBillDueDates(Integer.parseInt(billTime[0]), Integer.parseInt(billTime[1]), Integer.parseInt(billTime[2]));
                for (long t : times) {
                    cancelLoanNotify(c, loan.hashOrderKey(t + ""));
                }

                // Only the second and third alias parts feed the due dates, as in the overdue
                // branch. The first part only limits how many overdue alarms are set, so it is not
                // needed to find them.
                String[] overTimes = cycle.getCardAlias().split("/");
                if (overTimes != null && overTimes.length == 3) {
                    long[] oTimes = loan.getAfterLastBillDueDates(3, Integer.parseInt(overTimes[1]), Integer.parseInt(overTimes[2]));
                    for (long t : oTimes) {
                        cancelLoanNotify(c, loan.hashOrderKey(t + ""));
                    }
                }
            }

        }


    }

    /**
     * 有待还款
     */
    public static void scheduleRepaymentAlarms(Context c, UserLoanInfo loan, RepayBill cycle, int type) {
        // Type 0 sets pre-due reminders and type 1 sets overdue warnings. Any other type, or a
        // null context, cycle or loan, sets nothing. Both branches need the notify preference for
        // the cycle's bill day and a date string of exactly three slash-separated parts.
        if (c != null && cycle != null && loan != null) {
            long now = System.currentTimeMillis();
            //还款提醒
            if (type == 0) {
                boolean tipRule = AppPreferences.isNotifyAlarmEnabled(c, cycle.getBillDay());
                String[] billTime = cycle.formatBillDate().split("/");
                if (tipRule && billTime != null && billTime.length == 3) {
                    long[] times = loan.getBeforeLastBillDueDates(Integer.parseInt(billTime[0]), Integer.parseInt(billTime[1]), Integer.parseInt(billTime[2]));
                    int total = times.length;
                    // index counts down from total, so total - index is the zero-based position of
                    // t before the decrement. With five times, positions 0 to 2 get the short
                    // "about to be overdue" text and positions 3 and 4 get the dated amount text.
                    int index = total;
                    String whichDateBefore = loan.getLastBillDueDate();
                    try {
                        // If the last due date cannot be parsed with dateFormat, the raw string is
                        // kept, so the message still shows a date, just not in month-day form.
                        whichDateBefore = DateUtils.formatMillis(DateUtils.parseMillis(loan.getLastBillDueDate(), DateUtils.dateFormat), DateUtils.monthDayFormat);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String content = "";
                    for (long t : times) {
                        //前3次提醒
                        if (total - index < 3) {
                            content = String.format("账单代还%s期快要逾期了，去看看", loan.getCurrentPeriod());
                        } else if (total - index >= 3) {
                            content = String.format("%s前需还账单代还%s期￥%s", whichDateBefore, loan.getCurrentPeriod(), amountFormat.format(loan.getNewAmount()));
                        }
                        index--;
                        // Past times are skipped but have already advanced index above, so the
                        // message is chosen by position in the whole list, not among future times.
                        if (t > now) {
                            scheduleLoanNotify(c, "还款提醒", content, loan.hashOrderKey(t + ""), t, loan.getUbId());
                        }
                    }
                }

           //逾期提醒
            } else if (type == 1) {
                String[] overTimes = cycle.getCardAlias().split("/");
                // The first part is parsed only after the length check.
                boolean tipRule = AppPreferences.isNotifyAlarmEnabled(c, cycle.getBillDay());
                if (tipRule && overTimes != null && overTimes.length == 3) {
                    int overTime = Integer.parseInt(overTimes[0]);
                    // Called with 3 and the same alias parts as cancelRepaymentAlarms, so the
                    // codes match.
                    long[] oTimes = loan.getAfterLastBillDueDates(3, Integer.parseInt(overTimes[1]), Integer.parseInt(overTimes[2]));
                    if (oTimes == null || oTimes.length == 0) {
                        return;
                    }
                    for (long t : oTimes) {
                        if (t > now) {
                            String content = String.format("账单代还%s期已经逾期，马上看看", loan.getCurrentPeriod());
                            scheduleLoanNotify(c, "逾期警告", content, loan.hashOrderKey(t + ""), t, loan.getUbId());

                            //首项为0时只设置一条逾期提醒
                            if (overTime == 0) {
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Cancels both remind-time lists under UserReminderNotifyReceiver, using the day-level hashKey
     * codes that scheduleAlarms uses. It checks only the repay mode, not the status or pay method,
     * so alarms set before either changed are still cleared. A null time list is skipped.
     */
    public static void cancelAlarms(Context c, BillCycle bill) {
        if (bill == null) return;
        RepayBill card = bill.getCardModel();
        if (card == null || card.getRepayMode() != 1) {
            return;
        }
        long[] before = bill.getRepayRemindTimes();
        long[] after = bill.getBillRemindTimes();
        if (before != null && before.length > 0) {
            for (long t : before) {
                Log.i("AlarmUtil", card.getCardNum() + " 取消 BeforePayDay alarm：  " + DateUtils.formatMillis(t, DateUtils.dateTimeSecFormat)
                        + " reminder : " + card.getCardNum());
                // The code depends only on the date part of t, so all times on one day share one
                // code, here and in scheduleAlarms.
                cancelReminderNotify(c, bill.hashKey(DateUtils.formatMillis(t, DateUtils.dateFormat)));
            }
        }
        if (after != null && after.length > 0) {
            for (long t : after) {
                Log.i("AlarmUtil", card.getCardNum() + " 取消 逾期alarm：  " + DateUtils.formatMillis(t, DateUtils.dateTimeSecFormat) + " reminder : " + card.getCardNum());
                cancelReminderNotify(c, bill.hashKey(DateUtils.formatMillis(t, DateUtils.dateFormat)));

            }
        }


    }

    /**
     * 设置提醒的定时通知: the remind times of cancelAlarms that are still to come, under the same
     * request codes; none for a deleted or paid reminder.
     */
    public static void scheduleAlarms(Context c, BillCycle bill) {
        // bill and both remind-time arrays must be non-null, as they are used without checks.
        // Cards with status 1 or pay method 1 get no alarms.
        RepayBill card = bill.getCardModel();
        if (card == null || card.getRepayMode() != 1 || card.getStatus() == 1 || card.getPayMethod() == 1) {
            return;
        }
        long now = System.currentTimeMillis();
        String content = card.getCardNum() + " " + DateUtils.formatMillis(bill.getPayTimeMillis(), DateUtils.dateFormat)
                + " 需还款￥" + amountFormat.format(card.getAmount());
        // Row 0 holds the repay reminders, titled 还款提醒, and row 1 the bill reminders, titled 逾期提醒.
        // The title is chosen by the row index i.
        long[][] times = {bill.getRepayRemindTimes(), bill.getBillRemindTimes()};
        for (int i = 0; i < times.length; i++) {
            for (long t : times[i]) {
                if (t > now) {
                    Intent intent = new Intent(c, UserReminderNotifyReceiver.class);
                    intent.putExtra("title", i == 0 ? "还款提醒" : "逾期提醒");
                    intent.putExtra("msg", content);
                    intent.putExtra("alerm_time", t);
                    // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent takes these new
                    // extras, and set() with the same PendingIntent replaces the earlier alarm, so
                    // rescheduling a day overwrites it rather than adding a second alarm.
                    int code = bill.hashKey(DateUtils.formatMillis(t, DateUtils.dateFormat));
                    ((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, t,
                            PendingIntent.getBroadcast(c, code, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
        }
    }

    /**
     * 按请求码取消一个借款提醒
     */
    public static void cancelLoanNotify(Context c, int code) {
        // Matches alarms from scheduleLoanNotify, which use the same receiver class and a request
        // code from hashOrderKey.
        cancelAlarm(c, code, UserLoanNotifyReceiver.class);
    }

    /**
     * Counterpart of scheduleAlarms, which sets UserReminderNotifyReceiver alarms.
     */
    public static void cancelReminderNotify(Context c, int code) {
        cancelAlarm(c, code, UserReminderNotifyReceiver.class);
    }

    /**
     * 设置一个定时借款提醒
     */
    public static void scheduleLoanNotify(Context c, String title, String content, int requestCode, long time, long ubId) {
        // An empty title, or the literal text "null", sets no alarm at all.
        if (TextUtils.isEmpty(title) || "null".equals(title)) {
            return;
        }

        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, UserLoanNotifyReceiver.class);
        i.putExtra("msg", content);
        i.putExtra("title", title);
        i.putExtra("alerm_time", time);
        i.putExtra("ubid", ubId);
        // The request code and receiver class identify the alarm, and cancelLoanNotify needs only
        // these two to find it.
        PendingIntent pi = PendingIntent.getBroadcast(c, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, time, pi);
    }

    /**
     * Parses the whole text as a long and returns three times its last digit, negated when the
     * number is even: "12345" gives 15 and "1234" gives -12. Null, empty, non-numeric or
     * out-of-range text returns 0, as does any number ending in 0.
     */
    public static int calcWeight(String idcard) {
        if (!TextUtils.isEmpty(idcard)) {

            try {
                long begin = Long.parseLong(idcard);
                if (begin % 2 == 0) {
                    return (int) (-((begin % 10) * 3));
                }
                return (int) ((begin % 10) * 3);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 设置一个定时还款提醒
     */
    public static void scheduleRepaymentNotify(Context c, long timeInMillis, int issuer, long ubid, String title, String content, int reqcode) {
        // Fires RepaymentNotifyReceiver at timeInMillis in wall-clock time, waking the device.
        // cancelRepaymentNotify with the same reqcode removes it. Both daily bill-reminder helpers
        // schedule through this method.
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, RepaymentNotifyReceiver.class);
        i.putExtra("alarm_content", content);
        i.putExtra("bank_id", issuer);
        i.putExtra("ub_id", ubid);
        i.putExtra("alarm_title", title);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqcode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pi);
    }

    /**
     * The config travels as an extra under the caller's key. cancelEmptyBillAlert with the same
     * class and reqcode removes the alarm.
     */
    public static void scheduleEmptyBillAlert(Context c, long timeInMillis, int reqcode, EmptyBillAlertConfig ebaConfig, Class<EmptyBillAlertReceiver> cls, String extrasKey) {
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, cls);
        i.putExtra(extrasKey, ebaConfig);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqcode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pi);
    }

    /**
     * No extras are added because alarm matching compares the Intent's component and filter
     * fields, not its extras. If nothing was set, getBroadcast creates a new PendingIntent and
     * cancel finds no alarm to remove.
     */
    public static void cancelAlarm(Context c, int reqcode, Class cls) {
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, cls);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqcode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    /**
     * Works like cancelAlarm but is fixed to RepaymentNotifyReceiver. Every bill-reminder cancel
     * in this class goes through it.
     */
    public static void cancelRepaymentNotify(Context c, int reqcode) {
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, RepaymentNotifyReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqcode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void cancelEmptyBillAlert(Context c, int reqcode, Class<EmptyBillAlertReceiver> cls) {
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(c, cls);
        PendingIntent pi = PendingIntent.getBroadcast(c, reqcode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    /**
     * Maps the morning setting to an hour: -1 means 9, and any other value adds 5, so a setting of
     * 3 gives 8. A setting of 0 gives 5, but callers use the result only when the setting is above
     * 0.
     */
    private static int morningHour(int setup_time) {
        int day_hour;
        if (setup_time == -1) {//如果用户没有设置提醒时间，则默认为早上9点
            day_hour = 9;
        } else {
            day_hour = setup_time + 5;//时间加5之后才是早上提醒的时间
        }
        return day_hour;
    }

    /**
     * Text form of morningHour, used only for logging, zero-padded below 10: a setting of 3 gives
     * "08:00" and 5 gives "10:00".
     */
    private static String morningTime(int setup_time) {
        String time;
        if (setup_time == -1) {//如果用户没有设置提醒时间，则默认为早上9点
            time = "09:00";
        } else {
            int hour = setup_time + 5;
            if (hour < 10) {
                time = "0" + hour + ":00";
            } else {
                time = hour + ":00";
            }
        }
        return time;
    }

    /**
     * Maps the evening setting to an hour: -1 means 20, and other values add 18, so a setting of 2
     * gives 20.
     */
    private static int eveningHour(int setup_time) {
        int night_hour;
        if (setup_time == -1) {//如果用户没有设置提醒时间，则默认为晚上20点
            night_hour = 20;
        } else {
            night_hour = setup_time + 18;//时间加18之后才是晚上提醒的时间
        }
        return night_hour;
    }

    /**
     * Text form of eveningHour for logging. No padding is needed, since 18 plus any non-negative
     * setting has two digits.
     */
    private static String eveningTime(int setup_time) {
        if (setup_time == -1) {//如果用户没有设置提醒时间，则默认为晚上20点
            return "20:00";
        } else {
            int hour = setup_time + 18;//时间加18之后才是晚上提醒的时间
            return hour + ":00";
        }
    }


    /**
     * A null context or list does nothing. Each bill goes to cancelBillAlarms, which applies its
     * own filters.
     */
    public static void cancelBillsAlarms(Context c, List<UserBankInfo> bills) {
        if (c != null && bills != null) {
            for (int i = 0; i < bills.size(); i++) {
                cancelBillAlarms(c, bills.get(i));
            }
        }
    }

    /**
     * Clears the repayment alarms of every card with alarm type 0, using the same ub_id-based
     * codes as cancelBillHistory. Any exception, such as a non-numeric due-date part, ends the
     * whole pass in the outer catch and leaves later cards untouched. The application context must
     * be a ZhangdanApplication whose current user has an id.
     */
    public static void cancelPastAlarms(Context c, List<UserBankInfo> bills) {
        try {
            if (c == null || bills == null || bills.isEmpty()) return;
            UserInfo user = ((ZhangdanApplication) c.getApplicationContext()).getCurrentUser();
            if (user == null || TextUtils.isEmpty(user.getUserId())) return;
            String user_id = user.getUserId();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            calendar.get(Calendar.HOUR_OF_DAY);
            for (int i = 0; i < bills.size(); i++) {
                UserBankInfo card = bills.get(i);
                if (card.getAlarmType() == 0) {
                    String paymentDueDate = card.getPaymentDueDate();//还款日
                    if (paymentDueDate == null) {
                        continue;
                    }
                    String[] dueStrings = paymentDueDate.split("[-/]");
                    if (dueStrings == null || dueStrings.length < 3) {
                        continue;
                    }
                    long ub_id = card.getUbId();
                    int y = Integer.valueOf(dueStrings[0]);
                    int m = (Integer.valueOf(dueStrings[1])) - 1;
                    int d = Integer.valueOf(dueStrings[2]);


                    // Clears 23 codes hashed from ub_id times j as text. j = 0 yields "0", which
                    // gives the same code for every card.
                    for (int j = 0; j < 23; j++) {
                        int id = (ub_id * j + "").hashCode();
                        cancelRepaymentNotify(c, id);
                    }

                    List<RepayBill> repayBills = ReminderDao.loadRemindersByTypeAndUser(c, 2, user_id);
                    // An empty or missing reminder list skips only the rest of this card, so the
                    // remaining cards in the list are still handled.
                    if (repayBills == null || repayBills.isEmpty()) continue;
                    // k walks back from the due date over at most 11 days, 0 through 10.
                    for (int k = 0; k <= 10; k++) {//最多提前10天提醒
                        // set() resets the date on each pass because add() changed it. For a due
                        // date of 2 March 2024, k = 1 gives 1 March and k = 2 gives 29 February.
                        calendar.set(y, m, d);
                        calendar.add(Calendar.DATE, -k);
                        int year1 = calendar.get(Calendar.YEAR);
                        int month1 = calendar.get(Calendar.MONTH);
                        int day1 = calendar.get(Calendar.DATE);

                        // Dates are compared as year*10000 + month*100 + day with zero-based
                        // months, so 15 March 2024 becomes 20240215. This keeps calendar order
                        // because month and day stay below 100. Reaching a day before today ends
                        // the walk, since later passes are earlier still.
                        int cur = year * 10000 + month * 100 + day;
                        int alarm = year1 * 10000 + 100 * month1 + day1;
                        if (cur > alarm) {
                            break;
                        }

                        try {
                            int index = 1;
                            for (RepayBill r : repayBills) {
                                index++;
                                // Only the number of reminders matters. index runs from 2 to the
                                // list size plus 1, and each code hashes ub_id, zero-based month,
                                // day and index as text: ub_id 57, month 2, day 15 and index 3
                                // give "572153".
                                int id1 = ("" + ub_id + month1 + day1 + index).hashCode();
                                cancelRepaymentNotify(c, id1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除账单的还款提醒
     */
    public static void cancelBillAlarms(Context c, UserBankInfo bill) {
        // Runs only when a before-days preference is set and the bill state is not 0. It clears
        // the 23 ub_id codes first, then the morning and evening codes for each day from the due
        // date back to today, derived as scheduleBillAlarms derives them. State 2 is included
        // here, though scheduleBillAlarms schedules only states 1 and 4.
        if (c != null) {
            int before_days = AppPreferences.getNotifyBeforeDays(c);
            if (before_days != 0 && bill != null && bill.getBillState() != 0) {//初步判断是否有定时器设置
                for (int j = 0; j < 23; j++) {
                    int id = (bill.getUbId() * j + "").hashCode();
                    cancelRepaymentNotify(c, id);
                }
                String paymentDueDate = bill.getPaymentDueDate();//还款日
                if (paymentDueDate != null) {
                    String[] dueStrings = paymentDueDate.split("[-/]");
                    if (dueStrings != null && dueStrings.length >= 3) {
                        int morning_time = AppPreferences.getNotifyDayTime(c);//早上提醒时间
                        int night_time = AppPreferences.getNotifyNightTime(c);//晚上提醒时间
                        if (morning_time == 0 && night_time == 0)
                            return;//早上和晚上用户都设置了不提醒
                        //仅处理状态为1、4、2的账单
                        if (bill.getBillState() == 1 || bill.getBillState() == 4 || bill.getBillState() == 2) {
                            int y = Integer.valueOf(dueStrings[0]);
                            int m = (Integer.valueOf(dueStrings[1])) - 1;
                            int d = Integer.valueOf(dueStrings[2]);

                            int day_hour = morningHour(morning_time);//早上提醒的时间
                            int night_hour = eveningHour(night_time);//晚上提醒的时间
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DATE);

                            // The loop bound and the stop at a day before today are the same as in
                            // scheduleBillAlarms, so the same days are visited.
                            for (int k = 0; k <= before_days; k++) {
                                calendar.set(y, m, d);
                                calendar.add(Calendar.DATE, -k);
                                int year1 = calendar.get(Calendar.YEAR);
                                int month1 = calendar.get(Calendar.MONTH);
                                int day1 = calendar.get(Calendar.DATE);

                                int cur = year * 10000 + month * 100 + day;
                                int alarm = year1 * 10000 + 100 * month1 + day1;
                                if (cur > alarm) {//提醒日期已过
                                    break;
                                }

                                if (morning_time > 0) {
                                    Log.d("Alarm", new StringBuilder().append("cancel: ").append(bill.getSimpleName()).append(" ").append(year1).append("-").append(month1 + 1).append("-").append(day1).toString());
                                    // Rebuilds the key that scheduleMorningAlarm uses: card
                                    // number, zero-based month, day and hour. The hour comes from
                                    // the current morning setting, so this finds alarms that were
                                    // scheduled under that same setting.
                                    cancelRepaymentNotify(c, (bill.getCardNo() + month1 + day1 + day_hour).hashCode());
                                } else if (morning_time == -1) {//-1表示使用用户默认设置的个人生活时间
                                    // Minutes are read in scheduleMorningAlarm but are not part of
                                    // the code, so only the clamped hour is rebuilt. A missing
                                    // array, or an hour outside 8 to 9, falls back to 9, as it
                                    // does there.
                                    int time[] = AppPreferences.getDefaultDayAlarmTime(c);
                                    int h1 = 0;
                                    if (time != null && time.length > 1) {
                                        h1 = time[0];
                                    }
                                    if (h1 < 8 || h1 > 9) {//早上的提醒时间，最早8点，最晚9点
                                        h1 = 9;
                                    }
                                    cancelRepaymentNotify(c, (bill.getCardNo() + month1 + day1 + h1).hashCode());
                                }

                                if (night_time > 0) {
                                    Log.d("Alarm", new StringBuilder().append("cancel: ").append(bill.getSimpleName()).append(" ").append(year1).append("-").append(month1 + 1).append("-").append(day1).toString());
                                    cancelRepaymentNotify(c, (bill.getCardNo() + month1 + day1 + night_hour).hashCode());
                                } else if (night_time == -1) {
                                    // Uses the same clamp as scheduleEveningAlarm: hours outside
                                    // 19 to 21 become 20.
                                    int sleep[] = AppPreferences.getDefaultNightAlarmTime(c);
                                    int h2 = 0;
                                    if (sleep != null && sleep.length > 1) {
                                        h2 = sleep[0];
                                    }
                                    if (h2 < 19 || h2 > 21) {
                                        h2 = 20;
                                    }
                                    cancelRepaymentNotify(c, (bill.getCardNo() + month1 + day1 + h2).hashCode());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-bill form of cancelPastAlarms without its outer catch, so a non-numeric due-date part
     * throws NumberFormatException to the caller. A bill whose alarm type is not 0 is left alone.
     */
    public static void cancelBillHistory(Context c, UserBankInfo bill) {
        if (c == null || bill == null) return;
        UserInfo user = ((ZhangdanApplication) c.getApplicationContext()).getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getUserId())) return;
        String user_id = user.getUserId();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.get(Calendar.HOUR_OF_DAY);
        if (bill.getAlarmType() == 0) {
            String paymentDueDate = bill.getPaymentDueDate();//还款日
            if (paymentDueDate == null) {
                return;
            }
            String[] dueStrings = paymentDueDate.split("[-/]");
            if (dueStrings == null || dueStrings.length < 3) {
                return;
            }
            long ub_id = bill.getUbId();
            int y = Integer.valueOf(dueStrings[0]);
            int m = (Integer.valueOf(dueStrings[1])) - 1;
            int d = Integer.valueOf(dueStrings[2]);


            for (int j = 0; j < 23; j++) {
                int id = (bill.getUbId() * j + "").hashCode();
                cancelRepaymentNotify(c, id);
            }

            List<RepayBill> repayBills = ReminderDao.loadRemindersByTypeAndUser(c, 2, user_id);
            // The reminder list is loaded only for its size. A null or empty list ends the method
            // after the 23 ub_id codes are cleared.
            if (repayBills == null || repayBills.isEmpty()) return;
            for (int k = 0; k <= 10; k++) {//最多提前10天提醒
                calendar.set(y, m, d);
                calendar.add(Calendar.DATE, -k);
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH);
                int day1 = calendar.get(Calendar.DATE);

                int cur = year * 10000 + month * 100 + day;
                int alarm = year1 * 10000 + 100 * month1 + day1;
                if (cur > alarm) {
                    break;
                }

                try {
                    int index = 1;
                    for (RepayBill r : repayBills) {
                        index++;
                        int id1 = ("" + ub_id + month1 + day1 + index).hashCode();
                        cancelRepaymentNotify(c, id1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

        }
    }

    /**
     * 设置账单的还款提醒
     */
    public static void scheduleBillAlarms(Context c, UserBankInfo bill) {
        // Returns without setting anything when the before-days preference is 0, the bill is null
        // or in state 0, or getLeaveDays is negative.
        if (c == null) return;
        int before_days = AppPreferences.getNotifyBeforeDays(c);
        if (before_days == 0 || bill == null || bill.getBillState() == 0
                || bill.getLeaveDays() < 0) {
            return;
        }

        // With the minimum-payment reminder preference off, a state-4 bill whose returned amount
        // already reaches the minimum payment gets no alarms.
        if (!AppPreferences.isMinPayRemind(c) &&
                bill.getBillState() == 4 &&
                bill.getReturnAmount() >= bill.getMinPayment()) {
            return;
        }

        String paymentDueDate = bill.getPaymentDueDate();//还款日
        if (paymentDueDate == null) {
            return;
        }
        String[] dueStrings = paymentDueDate.split("[-/]");
        if (dueStrings == null || dueStrings.length < 3) {
            return;
        }

        int morning_time = AppPreferences.getNotifyDayTime(c);//早上提醒时间
        int night_time = AppPreferences.getNotifyNightTime(c);//晚上提醒时间
        if (morning_time == 0 && night_time == 0) return;//早上和晚上用户都设置了不提醒
        //仅处理状态为1、4的账单
        if (bill.getBillState() != 1 && bill.getBillState() != 4)
            return;

        int y = Integer.valueOf(dueStrings[0]);
        int m = (Integer.valueOf(dueStrings[1])) - 1;
        int d = Integer.valueOf(dueStrings[2]);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Example: due 10 March, before-days 3, today 8 March gives reminder days 10, 9 and 8
        // March. 7 March is before today and ends the loop. A day that falls today is still passed
        // on, and the helpers drop any time already past.
        for (int i = 0; i <= before_days; i++) {
            calendar.set(y, m, d);
            calendar.add(Calendar.DATE, -i);

            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int day1 = calendar.get(Calendar.DATE);

            int cur = year * 10000 + month * 100 + day;
            int alarm = year1 * 10000 + 100 * month1 + day1;
            if (cur > alarm) {//提醒日期已过
                break;
            }
            String content;
            // A USD balance of exactly 0 picks the single-currency message. Any other value adds
            // the formatted USD amount as a fifth argument.
            if (bill.getUsdNewBalance() == 0) {
                content = c.getResources().getString(R.string.payment_notification_info, CommonMethod.nullToEmpty(bill.getSimpleName()), CommonMethod.nullToEmpty(bill.getCardNo()), bill.getPaymentDueDate(), amountFormat.format(bill.getNewBalance()));
            } else {
                content = c.getResources().getString(R.string.payment_notification_info_usd, CommonMethod.nullToEmpty(bill.getSimpleName()), CommonMethod.nullToEmpty(bill.getCardNo()), bill.getPaymentDueDate(), amountFormat.format(bill.getNewBalance()), amountFormat.format(bill.getUsdNewBalance()));
            }
            Log.d("Alarm", "" + content);
            // Both helpers receive the same Calendar and overwrite only its time of day. The
            // evening call therefore still sees this reminder date, and the next pass resets the
            // date with set(y, m, d).
            scheduleMorningAlarm(c, bill, morning_time, calendar, content);

            scheduleEveningAlarm(c, bill, night_time, calendar, content);
        }
    }

    /**
     * 设置晚上的还款提醒
     */
    private static void scheduleEveningAlarm(Context c, UserBankInfo bill, int night_time, Calendar calendar, String content) {
        // Sets one evening alarm on the calendar's date. A positive setting fires at
        // eveningHour:00 and is skipped on the current day once the current hour reaches it. For
        // example, setting 2 gives 20:00, which is set at 19:59 but not at 20:05. Setting -1 uses
        // the saved default hour and minute, clamped as below. Any other value sets nothing.
        int issuerId = bill.getBankId();
        String bankName = bill.getSimpleName();
        long ubid = bill.getUbId();
        Calendar rightnow = Calendar.getInstance();
        rightnow.setTimeInMillis(System.currentTimeMillis());
        int year1 = rightnow.get(Calendar.YEAR);
        int month1 = rightnow.get(Calendar.MONTH);
        int day1 = rightnow.get(Calendar.DATE);
        int hour = rightnow.get(Calendar.HOUR_OF_DAY);
        int minute = rightnow.get(Calendar.MINUTE);

        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DATE);

        int night_hour = eveningHour(night_time);
        String night_alarm_time = eveningTime(night_time);
        boolean today = (year1 == year2) && (month1 == month2) && (day1 == day2);//alarm当天设置
        if (night_time > 0) {
            if (!today || (today && (hour < night_hour))) {
                calendar.set(year2, month2, day2, night_hour, 0, 0);
                Log.d("Alarm", "" + year2 + "-" + (month2 + 1) + "-" + day2 + " " + night_alarm_time);
                // The request code uses the hour but not the minute, which is what
                // cancelBillAlarms rebuilds.
                scheduleRepaymentNotify(c, calendar.getTimeInMillis(), issuerId, ubid, bankName, content, (bill.getCardNo() + month2 + day2 + night_hour).hashCode());
            }
        } else if (night_time == -1) {//默认生活时间
            int sleep[] = AppPreferences.getDefaultNightAlarmTime(c);
            int h = 0;
            int m = 0;
            if (sleep != null && sleep.length > 1) {
                h = sleep[0];
                m = sleep[1];
            }
            // A missing or short array leaves h at 0, which this clamp turns into 20:00, as it
            // does any hour outside 19 to 21.
            if (h < 19 || h > 21) {
                h = 20;
                m = 0;
            }
            // On the current day the alarm is set only while the time is before h:m. With a
            // default of 20:30, it is skipped at exactly 20:30.
            if (!today || (today && (hour < h || (hour == h && minute < m)))) {
                calendar.set(year2, month2, day2, h, m, 0);
                Log.d("Alarm", "" + year2 + "-" + (month2 + 1) + "-" + day2 + " " + h + " " + m + " default");
                scheduleRepaymentNotify(c, calendar.getTimeInMillis(), issuerId, ubid, bankName, content, (bill.getCardNo() + month2 + day2 + h).hashCode());
            }
        }
    }

    /**
     * 设置早上的还款提醒
     */
    private static void scheduleMorningAlarm(Context c, UserBankInfo bill, int morning_time, Calendar calendar, String content) {
        // Morning counterpart of scheduleEveningAlarm. A positive setting fires at morningHour:00,
        // and -1 uses the saved default clamped to 8 or 9 o'clock. Any other value sets nothing,
        // and times already past on the current day are skipped.
        int issuerId = bill.getBankId();
        String bankName = bill.getSimpleName();
        long ubid = bill.getUbId();
        Calendar rightnow = Calendar.getInstance();
        rightnow.setTimeInMillis(System.currentTimeMillis());
        int year1 = rightnow.get(Calendar.YEAR);
        int month1 = rightnow.get(Calendar.MONTH);
        int day1 = rightnow.get(Calendar.DATE);
        int hour = rightnow.get(Calendar.HOUR_OF_DAY);
        int minute = rightnow.get(Calendar.MINUTE);

        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DATE);

        int day_hour = morningHour(morning_time);//早上提醒的时间

        String morning_alarm_time = morningTime(morning_time);
        boolean today = (year1 == year2) && (month1 == month2) && (day1 == day2);//alarm当天设置
        if (morning_time > 0) {
            if (!today || (today && (hour < day_hour))) {
                calendar.set(year2, month2, day2, day_hour, 0, 0);
                Log.d("Alarm", "" + year2 + "-" + (month2 + 1) + "-" + day2 + " " + morning_alarm_time);//+1能看出正确日期，但是实际上并没有加1，使用时要注意
                scheduleRepaymentNotify(c, calendar.getTimeInMillis(), issuerId, ubid, bankName, content, (bill.getCardNo() + month2 + day2 + day_hour).hashCode());
            }
        } else if (morning_time == -1) {//-1表示使用用户默认设置的个人生活时间
            int time[] = AppPreferences.getDefaultDayAlarmTime(c);
            int h = 0;
            int m = 0;
            // Only an array of at least two entries supplies the hour and minute. Otherwise h
            // stays 0 and the clamp below gives 09:00.
            if (time != null && time.length > 1) {
                h = time[0];
                m = time[1];
            }
            if (h < 8 || h > 9) {//早上的提醒时间，最早8点，最晚9点
                h = 9;
                m = 0;
            }
            if (!today || (today && (hour < h || (hour == h && minute < m)))) {//本天还没到default设置的提醒时间
                calendar.set(year2, month2, day2, h, m, 0);
                Log.d("Alarm", "" + year2 + "-" + (month2 + 1) + "-" + day2 + " " + h + " " + m + " default");
                // The code is built as in the positive branch but with the clamped hour h, which
                // cancelBillAlarms rebuilds the same way.
                scheduleRepaymentNotify(c, calendar.getTimeInMillis(), issuerId, ubid, bankName, content, (bill.getCardNo() + month2 + day2 + h).hashCode());
            }
        }
    }
}
