/*
 * Schedules one wake-up broadcast alarm per JD BaiTiao line and later cancels those alarms.
 * scheduleAllJd runs each line through scheduleJdAlarm and stores the non-zero request codes.
 * scheduleJdAlarm keys a PendingIntent by user and debt id and sets it. cancelSavedJdAlarms reads
 * those codes back and cancels them. Unlike HuaBei, there is no bill-status check: every line goes
 * through buildJdReminder.
 */
package com.torrizo.app.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class JdBaiTiaoAlarms {
	/**
	 * Lines whose reminder is null yield code 0 and are left out. The stored set is replaced only
	 * when at least one line exists.
	 */
	public static void scheduleAllJd() {
		Map<Long, JingdongLine> creditLineMap = JingdongLineDao.loadAll();
		if (creditLineMap != null && !creditLineMap.isEmpty()) {
			Set<JingdongLine> lines = new HashSet<JingdongLine>();
			lines.addAll(creditLineMap.values());
			Set<Integer> ids = new HashSet<Integer>();
			for (JingdongLine line : lines) {
				if (line != null) {
					int reqCode = scheduleJdAlarm(line);
					if (reqCode != 0) {
						ids.add(reqCode);
					}
				}
			}
			// save ids
			JdBaiTiaoAlarmStorage.saveIds(ids);
		}
	}

	/**
	 * Returns 0 when the line is null or no time is found. Otherwise it returns the code of the
	 * PendingIntent just set, and setting the same line again replaces its earlier alarm.
	 */
	public static int scheduleJdAlarm(JingdongLine creditLine) {
		int code = 0;
		if (creditLine != null) {

			JdReminder reminder = buildJdReminder(creditLine);

			if (reminder != null) {

				Context context = ZhangdanApplication.getInstance();
				String userId = ZhangdanApplication.getInstance()
						.getCurrentUserId();
				code = requestCode(userId, creditLine.debtId);
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				Intent intent = new Intent();
				intent.setClass(context,
						HuaBeiAndJDBaiTiaoAlarmReceiver.class);
				intent.putExtra("alarm_content",
						reminder.content);
				intent.putExtra("bank_type",
						reminder.bankType);
				intent.putExtra("alarm_title", reminder.title);
				intent.putExtra("ub_id",
						creditLine.debtId);
				intent.putExtra(
						HuaBeiAndJDBaiTiaoAlarmReceiver.userIdExtra, userId);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, code, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				am.set(AlarmManager.RTC_WAKEUP, reminder.time,
						pendingIntent);
				LogUtil.logDebug("ceshi", "jd alarmTime="
						+ reminder.time + " reqCode=" + code);
			}
		}
		return code;
	}

	/**
	 * 构建京东还款提醒
	 *
	 * @param creditLine
	 * @return
	 */
	public static JdReminder buildJdReminder(JingdongLine creditLine) {
		// Selection matches the HuaBei repayment builder, but the due date is parsed with no time
		// part, so offsets land exactly on the set clock time. Example: daysBefore 1 at 09:30 with
		// now at 08:00 on the due day gives that day's 09:30.
		JdReminder reminder = new JdReminder();

		long currentTimeMillis = System.currentTimeMillis();
		// 还款日（截止日期）
		long full;
		full = DateUtils.parseMillis(creditLine.repayDueDate, new SimpleDateFormat(
				"yyyy-MM-dd", Locale.CHINA));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(full);
		int date = c.get(Calendar.DATE);

		String content = (c.get(Calendar.MONTH) + 1) + "/" + date
				+ "前需还京东白条￥" + creditLine.currentBillAmount;

		long time = 0;
		String title = "还款提醒";

		// 第一次提醒时间
		AlarmSchedule firstSetting = BillAlarmHelper.firstReminderSettings;
		if (firstSetting.enabled) {
			int daysOfMonth = firstSetting.daysBefore;
			int hour = firstSetting.hour;
			int minute = firstSetting.minute;
			for (int i = daysOfMonth; i >= 0; i--) {
				c.setTimeInMillis(full);
				c.add(Calendar.DATE, -i);
				// Calendar.add on HOUR moves the time by whole hours, just as HOUR_OF_DAY does.
				c.add(Calendar.HOUR, hour);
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
			for (int i = daysOfMonth; i >= 0; i--) {
				c.setTimeInMillis(full);
				c.add(Calendar.DATE, -i);
				c.add(Calendar.HOUR, hour);
				c.add(Calendar.MINUTE, minute);
				long currentSpecifiedTime = c.getTimeInMillis();
				// Keeps the earlier of this setting's first future time and the first setting's
				// pick.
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
			// Only this path swaps in the overdue title and text. The time is today at the overdue
			// hour and minute, or tomorrow if that has passed.
			if (overdueSetting.enabled) {
				title = "逾期提醒";
				content = "京东白条已经逾期，赶快去还款吧";
				int hour = overdueSetting.hour;
				int minute = overdueSetting.minute;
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
		reminder.bankType = 6;
		reminder.title = title;
		reminder.content = content;
		return reminder;
	}

	public static class JdReminder {
		public long time;
		public String content;
		public String title;
		public int bankType;

	}

	/**
	 * Clears storage first, then cancels each code in its own try so one failure does not stop the
	 * rest.
	 */
	public static void cancelSavedJdAlarms() {
		Set<Integer> ids = JdBaiTiaoAlarmStorage.loadIds();
		JdBaiTiaoAlarmStorage.clearIds();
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
	 * Matches on request code and target class, with extras ignored.
	 */
	public static void cancelAlarm(int reqCode, Class c) {
		Context context = ZhangdanApplication.getInstance();
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setClass(context, c);
		am.cancel(PendingIntent.getBroadcast(context, reqCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
	}
	/**
	 * The JDBaiTiao-6- prefix keeps this key string apart from the HuaBei one for the same debt
	 * and user.
	 */
	private static int requestCode(String userId, long debtId) {
		return ("JDBaiTiao-6-" +debtId+"-"+userId).hashCode();
	}

}
