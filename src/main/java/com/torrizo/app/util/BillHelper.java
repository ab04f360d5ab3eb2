/*
 * Static helpers that look up, classify and total bills held as UserBankInfo objects. Lookups read
 * the in-memory AppGlobal state from the application instance first, fall back to the database
 * DAOs, and fill each found bill through AppGlobal.fillBill. The status text, background drawable
 * and day label helpers all branch on the same bill state codes 0 to 4 and on the leave-days and
 * days-to-bill-date counts, so changing one mapping usually means changing the others to match.
 * Amount helpers pick their source by bank type and alarm type, reminder helpers turn a stored
 * date into arrays of epoch-millisecond alarm times, and the hidden-bill helpers share one
 * comma-joined id string in AppPreferences.
 */
package com.torrizo.app.util;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 处理账单相关的工具类
 */
public class BillHelper
{
	private static String TAG = BillHelper.class.getSimpleName();

	/**
	 * Returns null when the global state is missing, without consulting the database; otherwise
	 * the cached card wins and BankDao is queried only on a cache miss.
	 */
	public static BankCardInfo findCard(int cardId)
	{
		AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
		if (global == null)
		{
			return null;
		}
		BankCardInfo cardInfo = global.getBankCard(cardId);

		if (cardInfo == null)
		{
			cardInfo = BankDao.queryById(ZhangdanApplication.getInstance(), cardId);
		}
		return cardInfo;
	}

	/**
	 * Returns null for a null or empty id; a cache hit is returned directly, otherwise the bill is
	 * loaded from the database for the current user via loadBill.
	 */
	public static UserBankInfo findBill(String billId)
	{
		if (TextUtils.isEmpty(billId))
		{
			return null;
		}
		UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
		UserBankInfo bankInfo = findBillInCache(billId);
		if (null == bankInfo)
		{
			bankInfo = loadBill(userInfo.getUserId(), billId);
		}
		return bankInfo;
	}

	/**
	 * The database query runs before the global-state check, so a missing global state gives null
	 * even when a row was found; a found bill is filled through the global state before it is
	 * returned.
	 */
	public static UserBankInfo loadBill(String userId, String billId)
	{
		UserBankInfo bankInfo = UserBankDao.findActiveUserBank(ZhangdanApplication.getInstance(), userId, billId);
		AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
		if (global == null)
		{
			return null;
		}
		if (bankInfo != null)
		{
			global.fillBill(ZhangdanApplication.getInstance(), bankInfo, null);
		}
		return bankInfo;
	}

	/**
	 * Matches by comparing billId with the string form of each cached bill's ubId, so "15" matches
	 * ubId 15; the first match is filled and returned, and null comes back when nothing matches or
	 * the cache is empty.
	 */
	public static UserBankInfo findBillInCache(String billId)
	{
		AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
		if (global == null)
		{
			return null;
		}
		List<UserBankInfo> bills = global.getBills();
		UserBankInfo bankInfo = null;
		if (bills != null && !bills.isEmpty())
		{
			for (UserBankInfo ui : bills)
			{
				if (billId.equals(ui.getUbId() + ""))
				{
					bankInfo = ui;

					global.fillBill(ZhangdanApplication.getInstance(), ui, null);
					break;
				}
			}
		}
		return bankInfo;
	}

	/**
	 * Acts only when the days to the bill date are at or below -3. At that point the payment due
	 * date becomes "--", and at -10 or below the bill date also moves one month forward and the
	 * day count, bill start date and cycle text are recomputed from it. For example, -5 only
	 * blanks the due date, while -12 also advances the bill.
	 */
	public static void refreshDueDates(UserBankInfo bankInfo)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		if (bankInfo != null)
		{
			int daysToPaymentDue = bankInfo.getDaysToBillDate();
			if (daysToPaymentDue <= -3)
			{
				// 超过提醒天数
				bankInfo.setPaymentDueDate("--");
				// 逾期N天后，自动刷新日期
				if (daysToPaymentDue <= -10)
				{
					long billDate = DateUtils.parseMillis(bankInfo.getBillDate(), formatter);
					long nextMonthDate = DateUtils.addMonths(billDate, 1);
					String nextMonthStr = DateUtils.formatMillis(nextMonthDate, formatter);
					// The rolled-forward date serves as both date arguments, and the bill start
					// date set below is the month before it, so the cycle spans one month ending
					// on the new bill date.
					daysToPaymentDue = DateUtil.daysUntilRepayment(nextMonthStr, bankInfo.getBillState(), nextMonthStr);

					bankInfo.setDaysToBillDate(daysToPaymentDue);
					bankInfo.setBillDate(nextMonthStr);
					String lastBillDate = DateUtil.getPreviousMonthDate(nextMonthStr);
					bankInfo.setBillStartDate(lastBillDate);
					bankInfo.setBillCycle(DateUtil.formatMonthDayRange(lastBillDate, nextMonthStr));
				}

			}

		}

	}

	/**
	 * States 0, 2 and 3 always give the 出账 label. States 1 and 4 give 逾期 when leave days are
	 * negative and 到期 otherwise, except that a state-4 bill repaid with Fx shows 出账 once its leave
	 * days go negative. A null bill or any other state keeps the default 到期.
	 */
	public static String getStatusText(UserBankInfo bankInfo)
	{
		String statusText = "到期";
		if (bankInfo != null)
		{
			int daysToPaymentDue = bankInfo.getLeaveDays();
			int billState = bankInfo.getBillState();
			if (billState == 0)
			{
				statusText = "出账";
			}
			else if (3 == billState)
			{
				statusText = "出账";
			}
			else if (2 == billState)
			{
				statusText = "出账";
			}
			else if (1 == billState)
			{
				if (daysToPaymentDue < 0)
				{
					// 逾期
					statusText = "逾期";
				}
				else
				{
					statusText = "到期";
				}

			}
			else if (4 == billState)
			{
				if (bankInfo.isRepaidWithFx())
				{
					if (daysToPaymentDue >= 0)
					{
						statusText = "到期";
					}
					else
					{
						statusText = "出账";
					}
				}
				else
				{
					if (daysToPaymentDue < 0)
					{
						// 逾期
						statusText = "逾期";
					}
					else
					{
						statusText = "到期";
					}
				}
			}
		}
		return statusText;
	}

	/*
	 * 根据当前日期，返回不同的背景色
	 */
	public static int getGray4Background(UserBankInfo bankInfo)
	{
		// Uses the same state branching as getStatusText: states 0, 2 and 3 keep the gray4
		// default, while states 1 and 4 take a colour from getDueDrawable. The exception is a
		// state-4 bill repaid with Fx whose leave days are negative, which stays gray.
		int bg_id = R.drawable.v8_bg_gray4_corner_2dp_solid;
		if (bankInfo != null)
		{
			int daysToPaymentDue = bankInfo.getLeaveDays();
			int billState = bankInfo.getBillState();
			if (billState == 0)
			{
			}
			else if (3 == billState)
			{
			}
			else if (2 == billState)
			{
			}
			else if (1 == billState)
			{
				bg_id = getDueDrawable(R.drawable.v8_bg_gray4_corner_2dp_solid, daysToPaymentDue);
			}
			else if (4 == billState)
			{
				if (bankInfo.isRepaidWithFx())
				{
					if (daysToPaymentDue >= 0)
					{
						bg_id = getDueDrawable(R.drawable.v8_bg_gray4_corner_2dp_solid, daysToPaymentDue);
					}
				}
				else
				{
					bg_id = getDueDrawable(R.drawable.v8_bg_gray4_corner_2dp_solid, daysToPaymentDue);
				}
			}

		}
		return bg_id;
	}

	/**
	 * Mirrors getGray4Background, with the gray3 drawable serving both as the default and as the
	 * fallback passed to getDueDrawable.
	 */
	public static int getGray3Background(UserBankInfo userBankInfo)
	{
		int bg_id = R.drawable.v8_bg_gray3_corner_2dp_solid;
		if (userBankInfo != null)
		{
			int daysToPaymentDue = userBankInfo.getLeaveDays();
			int billState = userBankInfo.getBillState();
			if (billState == 0)
			{
			}
			else if (3 == billState)
			{
			}
			else if (2 == billState)
			{
			}
			else if (1 == billState)
			{
				bg_id = getDueDrawable(R.drawable.v8_bg_gray3_corner_2dp_solid, daysToPaymentDue);
			}
			else if (4 == billState)
			{
				if (userBankInfo.isRepaidWithFx())
				{
					if (daysToPaymentDue >= 0)
					{
						bg_id = getDueDrawable(R.drawable.v8_bg_gray3_corner_2dp_solid, daysToPaymentDue);
					}
				}
				else
				{
					bg_id = getDueDrawable(R.drawable.v8_bg_gray3_corner_2dp_solid, daysToPaymentDue);
				}
			}

		}
		return bg_id;
	}

	/*
	 * 返回背景资源
	 */
	public static int getDueDrawable(int defalutID, int daysToPaymentDue)
	{
		// 根据剩余天数设置背景颜色
		int bg_id = defalutID;
		// Negative days give red, 0 to 3 give yellow and 4 and up give green, so 3 yields yellow
		// and 4 yields green. The three branches cover every int, so the passed default is never
		// returned.
		if (daysToPaymentDue < 0)
		{
			// 逾期
			bg_id = R.drawable.v8_bg_red1_corner_2dp_solid;
		}
		else if (daysToPaymentDue < 4)
		{
			bg_id = R.drawable.v8_bg_yellow2_corner_2dp_solid;

		}
		else if (daysToPaymentDue >= 4)
		{
			bg_id = R.drawable.v8_bg_green_1_corner_2dp_solid;
		}
		return bg_id;
	}

	/**
	 * Returns 26 when the text parses as an int and 23 otherwise: "12" gives 26, while "--",
	 * "1.5", an empty string or null all throw inside parseInt and give 23.
	 */
	public static int getNumericTextSize(String number)
	{
		int textSize = 26;
		try
		{
			Integer.parseInt(number);
			textSize = 26;
		}
		catch (Exception e)
		{
			textSize = 23;
		}
		return textSize;
	}

	/**
	 * Chooses which day count to label using the same state rules as getStatusText. States 0, 2
	 * and 3 use days to the bill date, state 1 uses leave days, and state 4 uses leave days unless
	 * the bill was repaid with Fx and leave days are negative. Unknown states label 0 days, and a
	 * null item gives an empty string.
	 */
	public static String formatDays(UserBankInfo item)
	{
		String remind_tv = "";
		if (item != null)
		{
			int daysToPaymentDue = item.getLeaveDays();
			int daysToBillDate = item.getDaysToBillDate();// 出账日

			int newState = item.getBillState();
			int daysFormat = 0;
			if (newState == 0)
			{
				daysFormat = daysToBillDate;
			}
			else if (3 == newState)
			{
				daysFormat = daysToBillDate;
			}
			else if (2 == newState)
			{
				daysFormat = daysToBillDate;
			}
			else if (1 == newState)
			{
				daysFormat = daysToPaymentDue;
			}
			else if (4 == newState)
			{
				if (item.isRepaidWithFx())
				{
					if (daysToPaymentDue >= 0)
					{
						daysFormat = daysToPaymentDue;
					}
					else
					{
						daysFormat = daysToBillDate;
					}
				}
				else
				{
					daysFormat = daysToPaymentDue;
				}
			}
			remind_tv = TextFormatUtils.getRelativeDayLabel(daysFormat);
		}
		return remind_tv;
	}

	/**
	 * Bank type 0 with alarm type 0 uses the actual pay amount, and bank type 1 uses the loan's
	 * next amount. Any other bill that is not bank type four and has alarm type 1 uses the repay
	 * bill's amount, but only when its statement id is positive. Every other case, including
	 * missing nested objects, yields 0.
	 */
	public static double getPaymentAmount(UserBankInfo billInfo)
	{
		double amount = 0;
		if (billInfo != null)
		{
			if (billInfo.getBankType() == 0 && billInfo.getAlarmType() == 0)
			{
				amount = billInfo.getActualPayAmount();
			}
			else if (billInfo.getBankType() == 1)
			{
				UserLoanInfo loanInfo = billInfo.getBillConfig();
				if (loanInfo != null)
				{
					amount = loanInfo.getNextAmount();
				}
			}
			else if (!UserBankInfo.isBankTypeFour(billInfo))
			{
				if (billInfo.getAlarmType() == 1)
				{
					BillCycle billCycle = billInfo.getAppBillInfo();
					if (billCycle != null)
					{
						RepayBill repayBill = billCycle.getCardModel();
						if (repayBill != null)
						{
							if (repayBill.getStatementId() > 0)
								amount = repayBill.getAmount();
						}
					}
				}
			}
		}
		return amount;
	}

	/**
	 * Returns the total minus the minimum, floored at 0: a total of 1000 with a minimum of 100
	 * gives 900, and a minimum of 1200 gives 0.
	 */
	public static double getRemainingAmount(UserBankInfo bankInfo)
	{
		double amount = getTotalAmount(bankInfo) - getMinimumPayment(bankInfo);
		if (amount < 0)
		{
			amount = 0;
		}
		return amount;
	}

	/**
	 * Checks run in order with early returns. Bank type 0 with alarm type 0 reads the bill's own
	 * fields: the new balance in state 2, otherwise the display return amount. Bank type 1 returns
	 * 0 without loan info and the new amount when the loan status is 1. Alarm type 1 returns 0
	 * without a cycle or repay bill, and the bill amount when the pay method is 1. A
	 * bank-type-four bill with an installment record returns its new balance in status 2 and 0
	 * otherwise. Any other bill falls through to the later checks.
	 */
	public static double getMinimumPayment(UserBankInfo bankInfo)
	{
		double amount = 0;
		if (bankInfo != null)
		{
			if (bankInfo.getBankType() == 0 && bankInfo.getAlarmType() == 0)
			{
				if (bankInfo.getBillState() == 2)
				{
					amount = bankInfo.getNewBalance();
				}
				else
				{
					amount = bankInfo.getReturnAmountDisplay();
				}
			}
			else
			{
				if (bankInfo.getBankType() == 1)
				{
					UserLoanInfo loanInfo = bankInfo.getBillConfig();
					if (loanInfo == null)
					{
						return amount;
					}
					else if (loanInfo.getStatus() == 1)
					{
						return loanInfo.getNewAmount();
					}
				}
				if (bankInfo.getAlarmType() == 1)
				{
					BillCycle billCycle = bankInfo.getAppBillInfo();
					if (billCycle == null)
					{
						return amount;
					}
					else
					{
						RepayBill repayBill = billCycle.getCardModel();
						if (repayBill == null)
						{
							return amount;
						}
						else if (repayBill.getPayMethod() == 1)
						{
							return repayBill.getAmount();
						}
					}
				}
				if (UserBankInfo.isBankTypeFour(bankInfo))
				{
					BillFenQiBill fenqiBill = bankInfo.getBillFenqiInfo();
					if (fenqiBill != null)
					{
						if (2 == fenqiBill.getStatus())
						{
							amount = fenqiBill.getNewBalance();
						}
						return amount;
					}
				}
				// Bank type 3 parses plan status and amounts from strings; any parse failure or
				// missing record is swallowed and leaves 0. Plan status 0 uses the plan amount
				// when the actual pay status is 1, the actual amount when it is 2, and 0
				// otherwise. Any other plan status uses the plan amount.
				if (bankInfo.getBankType() == 3)
				{
					try
					{
						YiXinBill bill = bankInfo.getBillStatus();
						int planStatus = Integer.parseInt(bill.getPlanStatus());
						// 应还金额
						double payMinAmt = Double.parseDouble(bill.getPlanPayAmt());
						// 实际最低还款金额
						double actualPayAmount = Double.parseDouble(bill.getActualPayAmt());
						if (planStatus == 0)
						{
							if (bill.getActualPayStatus() == 1)
							{
								amount = payMinAmt;
							}
							else if (bill.getActualPayStatus() == 2)
							{
								amount = actualPayAmount;
							}
							else
							{
								bill.getActualPayStatus();
							}
						}
						else
						{
							amount = payMinAmt;
						}
					}
					catch (Exception e)
					{

					}

				}
			}

		}
		return amount;
	}

	/**
	 * Bank type 0 with alarm type 0 uses the display new balance, and otherwise alarm type 1 uses
	 * the repay bill amount. For the remaining bills, a bank-type-four bill with an installment
	 * record returns that record's new balance. Failing that, bank type 1 uses the loan's new
	 * amount and bank type 3 uses the parsed plan amount, with 0 on missing data or a parse
	 * failure.
	 */
	public static double getTotalAmount(UserBankInfo bankInfo)
	{
		double amount = 0;
		if (bankInfo != null)
		{
			if (bankInfo.getBankType() == 0 && bankInfo.getAlarmType() == 0)
			{
				// 全行手动账单 当月账单
				amount = bankInfo.getNewBalanceDisplay();

			}
			else if (bankInfo.getAlarmType() == 1)
			{
				BillCycle billCycle = bankInfo.getAppBillInfo();
				if (billCycle != null)
				{
					RepayBill repayBill = billCycle.getCardModel();
					if (repayBill != null)
					{
						amount = repayBill.getAmount();
					}
				}
			}
			else
			{
				if (UserBankInfo.isBankTypeFour(bankInfo))
				{
					BillFenQiBill fenqiBill = bankInfo.getBillFenqiInfo();

					if (fenqiBill != null)
					{
						return fenqiBill.getNewBalance();
					}
				}
				if (bankInfo.getBankType() == 1)
				{
					UserLoanInfo loanInfo = bankInfo.getBillConfig();
					if (loanInfo != null)
					{
						amount = loanInfo.getNewAmount();
					}
				}
				else if (bankInfo.getBankType() == 3)
				{
					YiXinBill bill = bankInfo.getBillStatus();
					if (bill != null)
					{
						try
						{
							amount = Double.parseDouble(bill.getPlanPayAmt());
						}
						catch (Exception e)
						{

						}

					}
				}
			}

		}
		return amount;
	}

	/**
	 * Nonzero only for bank type 0 with alarm type 0, where the value is read from getCreditLimit.
	 */
	public static double getPaidAmount(UserBankInfo bankInfo)
	{
		double amount = 0;
		if (bankInfo != null)
		{
			if (bankInfo.getBankType() == 0 && bankInfo.getAlarmType() == 0)
			{
				amount = bankInfo.getCreditLimit();
			}
		}
		return amount;
	}

	/**
	 * Builds cycleDays + 1 times from the payment due date. Index i holds the due date moved back
	 * i days, then shifted forward by the days argument in hours and the hour argument in minutes.
	 * With cycleDays 2 the array holds the due date minus 2, minus 1 and minus 0 days. A null bill
	 * or a cycleDays of 0 or less gives null.
	 */
	public static long[] getNextRepayReminderTimes(UserBankInfo userBankInfo, int cycleDays, int days, int hour)
	{
		long[] reminders = null;
		if (userBankInfo != null && cycleDays > 0)
		{
			reminders = new long[cycleDays + 1];
			String billDate = userBankInfo.getPaymentDueDate();
			long dueTime = DateUtils.parseMillis(billDate, DateUtils.dateFormat);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dueTime);
			long nextMonth = calendar.getTimeInMillis();

			Log.i(TAG, "下一期还款日：" + DateUtils.formatCalendar(calendar));
			int index = cycleDays;
			while (index >= 0)
			{
				int daysBeforeRepay = index;
				calendar.add(Calendar.DATE, -daysBeforeRepay);
				calendar.add(Calendar.HOUR, days);
				calendar.add(Calendar.MINUTE, hour);
				reminders[index] = calendar.getTimeInMillis();
				Log.i(TAG, "下一期还款日前" + daysBeforeRepay + " 天 : " + DateUtils.formatCalendar(calendar));

				// Resetting to the parsed due time on each pass keeps offsets from piling up
				// between iterations.
				calendar.setTimeInMillis(nextMonth);
				index--;
			}

		}
		return reminders;
	}

	/**
	 * Starts one month after the latest bill date and builds cycleDays times. Index i is that date
	 * plus i + 1 days, shifted by the days argument in hours and the hour argument in minutes.
	 * With cycleDays 3 the entries fall 1, 2 and 3 days after it; cycleDays 0 gives an empty array
	 * and a null bill gives null.
	 */
	public static long[] getBillDayReminderTimes(UserBankInfo userBankInfo, int cycleDays, int days, int hour)
	{
		long[] reminders = null;
		if (userBankInfo != null)
		{
			String billDate = userBankInfo.getLatestBillDate();
			long billTime = DateUtils.parseMillis(billDate, DateUtils.dateFormat);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(billTime);
			calendar.add(Calendar.MONTH, 1);
			long nextMonth = calendar.getTimeInMillis();
			Log.i(TAG, "账单日：" + DateUtils.formatCalendar(calendar));

			reminders = new long[cycleDays];
			int index = cycleDays - 1;
			while (index >= 0)
			{
				int daysBeforeRepay = index;
				calendar.add(Calendar.DATE, +daysBeforeRepay + 1);
				calendar.add(Calendar.HOUR, days);
				calendar.add(Calendar.MINUTE, hour);
				reminders[index] = calendar.getTimeInMillis();
				Log.i(TAG, "账单日后" + (daysBeforeRepay + 1) + " 天 : " + DateUtils.formatCalendar(calendar));

				// Restores the one-month-later base so that each entry is offset from the same
				// point.
				calendar.setTimeInMillis(nextMonth);
				index--;
			}

		}
		return reminders;
	}

	/**
	 * A cycleDays of 0 or less becomes 1 and a value of 1 becomes 3, while other values stay as
	 * given, so the positivity check below always passes. Index i then holds the payment due date
	 * plus i + 1 days, shifted by days hours and hour minutes. For an input of 1 this yields
	 * reminders 1, 2 and 3 days after the due date; a null bill gives null.
	 */
	public static long[] getOverdueReminderTimes(UserBankInfo userBankInfo, int cycleDays, int days, int hour)
	{
		if (cycleDays <= 0)
		{
			cycleDays = 1;
		}
		else if (cycleDays == 1)
		{
			cycleDays = 3;
		}
		long[] reminders = null;
		if (userBankInfo != null && cycleDays > 0)
		{
			reminders = new long[cycleDays];
			String billDate = userBankInfo.getPaymentDueDate();
			long dueTime = DateUtils.parseMillis(billDate, DateUtils.dateFormat);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dueTime);
			long nextMonth = calendar.getTimeInMillis();
			Log.i(TAG, "还款日-逾期日：" + DateUtils.formatCalendar(calendar));

			int index = cycleDays - 1;
			while (index >= 0)
			{
				int daysBeforeRepay = index;
				calendar.add(Calendar.DATE, +daysBeforeRepay + 1);
				calendar.add(Calendar.HOUR, days);
				calendar.add(Calendar.MINUTE, hour);
				reminders[index] = calendar.getTimeInMillis();
				Log.i(TAG, "还款日后" + (daysBeforeRepay + 1) + " 天 : " + DateUtils.formatCalendar(calendar));

				calendar.setTimeInMillis(nextMonth);
				index--;
			}
		}
		return reminders;
	}

	/**
	 * Computes the same schedule as getNextRepayReminderTimes from the payment due date, differing
	 * only in the log text.
	 */
	public static long[] getRepayReminderTimes(UserBankInfo userBankInfo, int cycleDays, int days, int hour)
	{
		long[] reminders = null;
		if (userBankInfo != null && cycleDays > 0)
		{
			reminders = new long[cycleDays + 1];
			String billDate = userBankInfo.getPaymentDueDate();
			long dueTime = DateUtils.parseMillis(billDate, DateUtils.dateFormat);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dueTime);
			long nextMonth = calendar.getTimeInMillis();

			Log.i(TAG, "还款日：" + DateUtils.formatCalendar(calendar));
			int index = cycleDays;
			while (index >= 0)
			{
				int daysBeforeRepay = index;
				calendar.add(Calendar.DATE, -daysBeforeRepay);
				calendar.add(Calendar.HOUR, days);
				calendar.add(Calendar.MINUTE, hour);
				reminders[index] = calendar.getTimeInMillis();
				Log.i(TAG, "还款日前" + daysBeforeRepay + " 天 : " + DateUtils.formatCalendar(calendar));

				calendar.setTimeInMillis(nextMonth);
				index--;
			}

		}
		return reminders;
	}

	/**
	 * Removes, in place, every bill whose bank id equals YiXinBill.defaultPageSize and that is
	 * bank type four, then returns the same list object; a null list gives null.
	 */
	public static List<UserBankInfo> removeClosedBills(List<UserBankInfo> userBankInfoList)
	{

		List<UserBankInfo> temp;
		if (userBankInfoList == null)
		{
			temp = null;
		}
		else
		{
			temp = new ArrayList<UserBankInfo>();
			for (UserBankInfo info : userBankInfoList)
			{
				if (info.getBankId() == YiXinBill.defaultPageSize && UserBankInfo.isBankTypeFour(info))
				{
					temp.add(info);
				}
			}
			// Matches are gathered first and removed afterwards because removing from the list
			// while the for-each loop walks it would throw ConcurrentModificationException.
			userBankInfoList.removeAll(temp);
		}
		return userBankInfoList;
	}

	/**
	 * Adds getPaymentAmount for each item, so null entries and unsupported bill types add 0; a
	 * null list totals 0.
	 */
	public static double sumAmounts(List<UserBankInfo> items)
	{
		double total = 0;
		if (items != null)
		{
			total = 0;
			for (UserBankInfo ui : items)
			{
				total += getPaymentAmount(ui);
			}
		}
		return total;
	}

	/**
	 * Keeps a comma-joined id list. An id is added only when it is not already one of the stored
	 * entries.
	 */
	public static void addToHiddenIds(UserBankInfo userBankInfo)
	{
		if (userBankInfo != null)
		{
			String ids = AppPreferences.getActivityOverDayBillIds();
			if (TextUtils.isEmpty(ids))
			{
				ids = userBankInfo.getLastBillId() + "";
			}
			else if (!("," + ids + ",").contains("," + userBankInfo.getLastBillId() + ","))
			{
				ids += "," + userBankInfo.getLastBillId();
			}
			AppPreferences.setActivityOverDayBillIds(ids);
		}

	}

	/**
	 * A null item counts as hidden. An id tests as hidden only when it equals one of the stored
	 * entries.
	 */
	public static boolean isHiddenBill(UserBankInfo item)
	{
		boolean isHidden = true;
		if (item != null)
		{
			String ids = AppPreferences.getActivityOverDayBillIds();
			// An empty stored string means no bill is hidden.
			if (TextUtils.isEmpty(ids) || !("," + ids + ",").contains("," + item.getLastBillId() + ","))
			{
				isHidden = false;
			}
		}
		return isHidden;
	}

}
