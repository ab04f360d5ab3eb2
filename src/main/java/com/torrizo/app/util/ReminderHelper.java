/*
 * Reminder helpers that store the advance-day count and a day or night alarm time in
 * AppPreferences from text input, pick an alarm icon, build a remark hint and format a
 * slash-separated reminder time. applyRepayRule copies a RepayBill into a UserBankInfo as an
 * alarm-type-1 bill. It then sets the bill's state and day counts from a BillCycle built from that
 * model, which BillHelper's alarm-type-1 branches read back.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.prefs.AppPreferences;

public class ReminderHelper
{
	/**
	 * Empty strings count as 0, while non-numeric text makes Integer.parseInt throw
	 * NumberFormatException. The advance days are saved before the time is parsed. reminderType 1
	 * then stores a day alarm time, and any other value stores a night alarm time.
	 */
	public static void saveReminderSettings(Context context, String daysBeforeRepay, String hours, String minutes, int reminderType)
	{
		int days = TextUtils.isEmpty(daysBeforeRepay) ? 0 : Integer.parseInt(daysBeforeRepay);
		AppPreferences.setNotifyBeforeDays(context, days);

		if (reminderType == 1)
		{
			int h = TextUtils.isEmpty(hours) ? 0 : Integer.parseInt(hours);
			int m = TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes);
			AppPreferences.setDefaultDayAlarmTime(context, h, m);
		}
		else
		{
			int h = TextUtils.isEmpty(hours) ? 0 : Integer.parseInt(hours);
			int m = TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes);
			AppPreferences.setDefaultNightAlarmTime(context, h, m);
		}
	}
	
	/**
	 * Three fixed loan and rent labels map to their own icons; any other value, including null,
	 * gets the generic alarm icon.
	 */
	public static int getAlarmIconResId(String repeatBaoType)
	{
		int resId = 0;
		if ("房贷".equals(repeatBaoType))
		{
			resId = R.drawable.icon_alarm_house_loan;
		}
		else if ("车贷".equals(repeatBaoType))
		{
			resId = R.drawable.icon_alarm_car_loan;
		}
		else if ("租金".equals(repeatBaoType))
		{
			resId = R.drawable.icon_alarm_rent;
		}
		else
		{
			resId = R.drawable.icon_alarm;
		}
		return resId;
	}
	
	/**
	 * Hint of a reminder's remark, which holds up to 10 characters, for the reminder's name.
	 */
	public static String getNoteHint(String alarmName)
	{
		return "备注" + (TextUtils.isEmpty(alarmName) ? "" : alarmName) + "，不超过10位";
	}
	
	/**
	 * Expects exactly three slash-separated parts, so "3/9/30" becomes "提前 3 天 9: 30"; any other
	 * number of parts gives an empty string.
	 */
	public static String formatReminderTime(String timeStr)
	{
		String reminderStr = "";
		String[] times = timeStr.split("/");
		if (times != null && times.length == 3)
		{
			reminderStr = "提前 " + times[0] + " 天 " + times[1] + ": " + times[2];
		}
		return reminderStr;
	}
	
	/**
	 * Returns info untouched if any argument is null. OVER_DAY gives state 1 with a return amount
	 * of 0, and BILL_OUT gives state 2 with the bill amount. EXPIRE_DAY picks one or the other by
	 * pay method: 0 or 2 gives state 1, and 1 gives state 2. Other pay methods or states leave the
	 * bill state unchanged, though the day counts and balance are still set.
	 */
	public static UserBankInfo applyRepayRule(Context context, RepayBill model, UserBankInfo info)
	{
		if (info == null || model == null || context == null)
		{
			return info;
		}
		info.setAlarmType(1);
		info.setAlarmId(model.getCardId());
		info.setNameOnBill(model.getBankName());
		info.setUnSettledEBankAmountExpend(model.getAmount());

		BillCycle billCycle = new BillCycle(model);
		info.setAppBillInfo(billCycle);
		BillCycle.BillStatusInfo statusInfo = billCycle.buildBillStatus();
		int daysToPaymentDue = statusInfo.getLeaveDay();
		int daysToBillDate = statusInfo.getBillOutDay();
		if (statusInfo.getState() == BillCycle.BillStatus.OVER_DAY)
		{
			info.setBillState(1);
			info.setReturnAmount(0);
		}
		else if (statusInfo.getState() == BillCycle.BillStatus.BILL_OUT)
		{
			info.setBillState(2);
			info.setReturnAmount(model.getAmount());
		}
		else if (statusInfo.getState() == BillCycle.BillStatus.EXPIRE_DAY)
		{
			if (model.getPayMethod() == 0 || model.getPayMethod() == 2)
			{
				info.setBillState(1);
				info.setReturnAmount(0);
			}
			else if (model.getPayMethod() == 1)
			{
				info.setBillState(2);
				info.setReturnAmount(model.getAmount());
			}
		}
		info.setLeaveDays(daysToPaymentDue);
		info.setDaysToBillDate(daysToBillDate);
		info.setNewBalance(model.getAmount());
		info.setSimpleName(model.getCardNum());
		return info;
	}
}
