/*
 * Schedules one wake-up broadcast alarm per HuaBei credit line, aimed at
 * HuaBeiAndJDBaiTiaoAlarmReceiver, and cancels those alarms later. scheduleAllHuaBei loads every
 * line, and scheduleHuaBeiAlarm picks a reminder builder by bill status. The builder turns the
 * bill or due date plus the shared BillAlarmHelper settings into one future trigger time with a
 * title and text. Request codes come from user id and debt id and are stored through
 * HuaBeiAlarmStorage, so cancelSavedAlarms can rebuild matching PendingIntents.
 */
package com.torrizo.app.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.huabei.presenter.HuaBeiStatuses;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HuaBeiAlarms {

	/**
	 * Storage is cleared before cancelling, so it ends up empty even if a cancel throws. Each
	 * cancel has its own try, so one failure does not stop the rest.
	 */
	public static void cancelSavedAlarms() {
		Set<Integer> ids = HuaBeiAlarmStorage.loadIds();
		HuaBeiAlarmStorage.clearIds();
		if (ids != null && ids.size() > 0) {
			for (Integer id : ids) {
				try {
					cancelAlarm(id, HuaBeiAndJDBaiTiaoAlarmReceiver.class);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Android matches a PendingIntent on request code and intent fields such as the target class,
	 * not on extras, so this bare intent finds the scheduled one. getBroadcast returns or creates
	 * it, and cancel removes its alarm.
	 */
	public static void cancelAlarm(int reqCode, Class c) {
		Context context = ZhangdanApplication.getInstance();
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setClass(context, c);
		LogUtil.logDebug("ceshi", "cancel alarm reqcode=" + reqCode);
		am.cancel(PendingIntent.getBroadcast(context, reqCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/**
	 * Runs only when at least one line is stored; otherwise the saved codes stay as they were.
	 * Code 0 means no reminder was built, and saveIds replaces the whole stored set with this
	 * run's codes.
	 */
	public static void scheduleAllHuaBei() {
		Map<Long, CreditLine> mapResults = CreditLineDao.loadAll();
		if (mapResults != null && !mapResults.isEmpty()) {
			Set<CreditLine> creditLines = new HashSet<CreditLine>();
			creditLines.addAll(mapResults.values());
			Set<Integer> reqCodes = new HashSet<Integer>();
			for (CreditLine creditLine : creditLines) {
				if (creditLine != null) {
					int reqCode = scheduleHuaBeiAlarm(creditLine);
					if (reqCode != 0) {
						reqCodes.add(reqCode);
					}
				}
			}
			// save ids
			HuaBeiAlarmStorage.saveIds(reqCodes);
		}
	}

	/**
	 * 
	 * @param creditLine
	 * @return reqCode not zero means successful.
	 */
	public static int scheduleHuaBeiAlarm(CreditLine creditLine) {
		int code = 0;
		if (creditLine != null) {

			// LACK_BILL lines get a bill-arrival reminder, and NEED_PAY or OVER_DUE lines get a
			// repayment reminder. Any other status leaves this null, so nothing is scheduled and 0
			// is returned.
			HuaBeiReminder huaBeiReminder = null;

			// 账单未返回
			if (HuaBeiStatuses.PayStatus.LACK_BILL.getValue() == creditLine.billStatusType) {
				huaBeiReminder = buildLackBillReminder(creditLine);
			} else if (HuaBeiStatuses.PayStatus.NEED_PAY.getValue() == creditLine.billStatusType
					|| HuaBeiStatuses.PayStatus.OVER_DUE.getValue() == creditLine.billStatusType) {
				huaBeiReminder = buildRepaymentReminder(creditLine);
			}

			if (huaBeiReminder != null) {
				Context context = ZhangdanApplication.getInstance();
				String userId = ZhangdanApplication.getInstance()
						.getCurrentUserId();
				// The same user and debt give the same code, so rescheduling a line reuses its
				// PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras, and AlarmManager.set
				// replaces the earlier alarm.
				code = requestCode(userId, creditLine.debtId);
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				Intent intent = new Intent();
				intent.setClass(context,
						HuaBeiAndJDBaiTiaoAlarmReceiver.class);
				intent.putExtra("alarm_content",
						huaBeiReminder.content);
				intent.putExtra("bank_type",
						huaBeiReminder.bankType);
				intent.putExtra("alarm_title", huaBeiReminder.title);
				intent.putExtra("ub_id", creditLine.debtId);
				intent.putExtra(
						HuaBeiAndJDBaiTiaoAlarmReceiver.userIdExtra, userId);

				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, code, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				am.set(AlarmManager.RTC_WAKEUP, huaBeiReminder.time,
						pendingIntent);
				LogUtil.logDebug("ceshi", "huabei time="
						+ huaBeiReminder.time + " reqCode=" + code);
			}
		}
		return code;
	}

	/**
	 * Hashes a string such as huabei-5-42-u1 for debt 42 and user u1. The prefix differs from the
	 * JD one, so the two kinds of alarm use different key strings for the same debt.
	 */
	private static int requestCode(String userId, long debtId) {
		return ("huabei-5-" +debtId+"-"+userId).hashCode();
	}
	/**
	 * Carries a builder's result to scheduleHuaBeiAlarm. time is epoch milliseconds for
	 * RTC_WAKEUP, and title, content and bankType become intent extras.
	 */
	public static class HuaBeiReminder {
		public long time;
		public String content;
		public String title;
		public int bankType;
		public int sourceId;
	}

	/**
	 * 构建花呗账单提醒
	 * 
	 * @param creditLine
	 * @return
	 */
	public static HuaBeiReminder buildLackBillReminder(CreditLine creditLine) {
		// Only the day of month is taken from billStartTime, clamped to the previous month's
		// length. For example, bill day 31 with a 30-day previous month gives that month's 30th at
		// midnight as the base. The candidates are then 09:00 on the following month's 1st, 4th
		// and 6th. The first candidate still in the future is returned, or null if all three have
		// passed, and the text names the previous month's number.
		HuaBeiReminder reminder = new HuaBeiReminder();
		long billTime = DateUtils.parseMillis(creditLine.billStartTime,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(billTime);
		int rawDay = c.get(Calendar.DATE);

		long currentTimeMillis = System.currentTimeMillis();
		c.setTimeInMillis(currentTimeMillis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// 获取上一月
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DATE, Math.min(rawDay, c.getActualMaximum(Calendar.DATE)));
		int month = c.get(Calendar.MONTH) + 1;
		long baseTime = c.getTimeInMillis();

		String content = "马上查收花呗" + month + "月账单";
		// 在上月账单日后第 1、4、6 天上午 9:00 提醒
		int[] dateOfMonth = new int[] { 1, 4, 6 };
		long time = 0;
		for (int date : dateOfMonth) {
			c.setTimeInMillis(baseTime);
			c.add(Calendar.DATE, date);
			c.add(Calendar.HOUR_OF_DAY, 9);
			c.add(Calendar.MINUTE, 0);
			time = c.getTimeInMillis();
			// The last-reminder text is set before the time check. It therefore survives only when
			// the 6th-day candidate is the one chosen; otherwise time is reset and null is
			// returned.
			if (date == dateOfMonth[dateOfMonth.length - 1]) {
				// 最后一次提醒
				content = "快到还款日咯，马上查收花呗账单";
			}
			if (time > currentTimeMillis) {
				break;
			}
			time = 0;
		}
		if (time <= 0) {
			return null;
		}

		reminder.time = time;
		reminder.sourceId = creditLine.bankId;
		reminder.bankType = 5;
		reminder.title = "账单提醒";
		reminder.content = content;

		return reminder;
	}

	/**
	 * 构建花呗还款提醒
	 * 
	 * @param creditLine
	 * @return
	 */
	public static HuaBeiReminder buildRepaymentReminder(CreditLine creditLine) {
		// Picks the earliest future time from the first and second reminder settings. Each setting
		// is tried from daysBefore days ahead of the due date down to the due day. If neither
		// yields a time, it falls back to the overdue setting, and returns null if that is off
		// too. The text states the due month/day and amount even for the overdue alarm.
		HuaBeiReminder reminder = new HuaBeiReminder();
		long currentTimeMillis = System.currentTimeMillis();
		// 还款日（截止日期）
		long full;
		full = DateUtils.parseMillis(creditLine.repayDueDate,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(full);
		int date = c.get(Calendar.DATE);

		String content = (c.get(Calendar.MONTH) + 1) + "/" + date + "前需还花呗账单￥"+creditLine.currentBillAmount;

		long time = 0;

		// 第一次提醒时间
		AlarmSchedule firstSetting = BillAlarmHelper.firstReminderSettings;
		if (firstSetting.enabled) {
			int daysOfMonth = firstSetting.daysBefore;
			int hour = firstSetting.hour;
			int minute = firstSetting.minute;
			// The offsets are added to the parsed due time. Example with daysBefore 2 at 09:30, a
			// midnight due time on day 20, and now at noon on day 19: day 18 and day 19 at 09:30
			// have passed, so day 20 at 09:30 is taken.
			for (int i = daysOfMonth; i >= 0; i--) {
				c.setTimeInMillis(full);
				c.add(Calendar.DATE, -i);
				c.add(Calendar.HOUR_OF_DAY, hour);
				c.add(Calendar.MINUTE, minute);
				time = c.getTimeInMillis();
				if (time > currentTimeMillis) {
					break;
				}
				time = 0;
			}
		}

		// 第二次提醒时间
		AlarmSchedule secondSetting = BillAlarmHelper.secondReminderSettings;
		if (secondSetting.enabled) {
			int daysOfMonth = secondSetting.daysBefore;
			int hour = secondSetting.hour;
			int minute = secondSetting.minute;
			// This loop never resets time. A future candidate is kept only if no time exists yet
			// or it is earlier, so time ends as the earlier of the two settings' picks.
			for (int i = daysOfMonth; i >= 0; i--) {
				c.setTimeInMillis(full);
				c.add(Calendar.DATE, -i);
				c.add(Calendar.HOUR_OF_DAY, hour);
				c.add(Calendar.MINUTE, minute);
				long currentSpecifiedTime = c.getTimeInMillis();
				if (currentSpecifiedTime > currentTimeMillis) {
					if (0 == time) {
						time = currentSpecifiedTime;

						break;
					} else if (currentSpecifiedTime < time) {
						time = currentSpecifiedTime;
						break;
					}
				}
			}
		}

		if (time <= 0) {
			/**
			 * 已无待提醒时间，且逾期提醒开启
			 */
			AlarmSchedule overdueSetting = BillAlarmHelper.overdueSettings;
			if (overdueSetting.enabled) {
				int hour = overdueSetting.hour;
				int minute = overdueSetting.minute;
				// Uses today at the overdue hour and minute, keeping the current seconds. If that
				// moment has passed, adding 86,400,000 ms (one day) moves it to tomorrow: a 20:00
				// setting read at 21:15 gives tomorrow at 20:00.
				c.setTimeInMillis(currentTimeMillis);
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				long overDueTime = c.getTimeInMillis();
				if (overDueTime <= currentTimeMillis) {
					// 已经过提醒时间
					overDueTime += 86400000L;
				}
				time = overDueTime;
			}
		}
		if (time <= 0) {
			/**
			 * 无相应的闹钟提醒
			 */
			return null;
		}
		reminder.time = time;
		reminder.sourceId = creditLine.bankId;
		reminder.bankType = 5;
		reminder.title = "还款提醒";
		reminder.content = content;
		return reminder;
	}


}
