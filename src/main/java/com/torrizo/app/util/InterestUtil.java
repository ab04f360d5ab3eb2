/*
 * Estimates credit card interest and late fees. calculateInterest returns zero when the payment
 * covers the balance less the return amount. Otherwise it sums DailyRate interest over three
 * spans: the full balance from bill date to due date, the unpaid part from due date to the same
 * day next month, and each current-period purchase from its date to the bill date. nextMonth and
 * isDateNotBefore are its date helpers. calculateLateFee stands alone.
 */
package com.torrizo.app.util;

import android.util.Log;

import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserBankInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

//计算利息
public class InterestUtil {
	/**
	 * @param bankBill 账单
	 * @param sheets 消费明细
	 * @param paidAmount 已还金额
	 * @return 利息
	 */
	public static double calculateInterest(final UserBankInfo bankBill, final List<ShoppingSheetInfo> sheets,
			double paidAmount) {

		double interest = 0.0;
		
		// Example: a balance of 1000 and a return amount of 100 give 0 for any payment of 900 or
		// more.
		if (paidAmount >= bankBill.getNewBalance() - bankBill.getReturnAmount()) {
			interest = 0.0;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// 还款日由“/”分隔改为“-”分隔，最多取年、月、日三段
			String paymentDueDate = bankBill.getPaymentDueDate();
			// A due date written as yyyy/MM/dd becomes yyyy-MM-dd, and any pieces past the third
			// are dropped; a value without a slash is rebuilt unchanged.
			String[] dueDate = paymentDueDate.split("/");
			if (dueDate != null && dueDate.length > 0) {
				paymentDueDate = "";
				for (int j = 0; j < dueDate.length; j++) {
					if (j >= 3) {
						break;
					}
					if (j > 0) {
						paymentDueDate += "-";
					}
					paymentDueDate += dueDate[j];
				}
			}

			// 账单日到还款日：按账单金额每日计息
			interest += bankBill.getNewBalance() * DailyRate * DateUtils.daysBetween(bankBill.getBillDate(), paymentDueDate, sdf);

			// 还款日到下一账单日：按未还金额每日计息
			String tmpMonth = nextMonth(bankBill.getBillDate());
			// Example: a balance of 1000 and 20 days to the due date add 1000 × 0.0005 × 20 = 10
			// above. With 400 paid and 10 days to the next bill date, this line adds 600 × 0.0005
			// × 10 = 3.
			interest += DailyRate * (bankBill.getNewBalance() - paidAmount)
					* DateUtils.daysBetween(paymentDueDate, tmpMonth, sdf);

			if (sheets != null) {
				for (ShoppingSheetInfo s : sheets) {
					double amount = 0.0;
					try {
						// An unparsable amount stays 0.0, so the amount > 0 test below skips the
						// sheet.
						amount = Double.valueOf(s.getAmountMoney());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (s.getCurrencyType() < CurrencyType.CURRENCY_USD.getId() && amount > 0) {
						String tagDate = s.getDiscountTag();
						String transDate = s.getTransDate();
						String previousBillDate = DateUtil.getPreviousMonthDate(bankBill.getBillDate());
						// A missing or pre-period trade date falls back to the discount tag date
						// if that date lies in the period; otherwise the sheet adds no interest.
						if (transDate == null || !isDateNotBefore(transDate, previousBillDate)) {
							if (tagDate != null && isDateNotBefore(tagDate, previousBillDate)) {
								transDate = tagDate;
							} else {
								transDate = null;
							}
						}
						// 本期交易：从交易日到账单日计息
						if (transDate != null) {
							// Example: 200 spent 15 days before the bill date adds 200 × 0.0005 ×
							// 15 = 1.5.
							interest += amount * DailyRate * DateUtils.daysBetween(transDate, bankBill.getBillDate(), sdf);
						}
					}
				}
			}

			Log.d("calcInterest", "total interest : " + interest);
		}

		return interest;
	}

	public static double calculateLateFee(double minRepay, double minRepayFee, int repayType) {
		double lateFee = 0.0;

		// Example: with 1000 required and 900 paid, the fee is 100 × 0.05 = 5. Type 2 raises that
		// to 20 and type 5 keeps it. Paying the full required amount returns 0, with no floor
		// applied.
		if (minRepay < minRepayFee) {
			lateFee = (minRepayFee - minRepay) * DailyLateRate;
			// 按类型设置违约金的下限或上限
			switch (repayType) {
			case 1:
				if (lateFee < 10.0) {
					lateFee = 10.0;
				}
				break;
			case 2:
				if (lateFee < 20.0) {
					lateFee = 20.0;
				}
				break;
			case 4:
				if (lateFee < 10.0) {
					lateFee = 10.0;
				}
				break;
			case 5:
				if (lateFee < 5.0) {
					lateFee = 5.0;
				}
				break;
			case 6:
				if (lateFee < 10.0) {
					lateFee = 10.0;
				}
				break;
			case 7:
				if (lateFee < 1.0) {
					lateFee = 1.0;
				}
				break;
			case 10:
				if (lateFee < 10.0) {
					lateFee = 10.0;
				}
				break;
			case 11:
				if (lateFee < 30.0) {
					lateFee = 30.0;
				}
				break;
			// Type 12 alone caps the fee, at 500, instead of setting a minimum.
			case 12:
				if (lateFee > 500.0) {
					lateFee = 500.0;
				}
				break;
			case 13:
				if (lateFee < 10.0) {
					lateFee = 10.0;
				}
				break;
			case 15:
				if (lateFee < 20.0) {
					lateFee = 20.0;
				}
				break;

			default:
				break;
			}
		}

		Log.d("calcInterest", "late fee : " + lateFee);

		return lateFee;
	}

	/**
	 * 计算周期：date格式“年-月-日” 月份加一
	 * 
	 * @param date
	 * @return
	 */
	private static String nextMonth(String date) {
		// The date needs at least three dash-separated numeric parts, or the indexing or parsing
		// throws; the day text is kept as given.
		String[] tmpStr = date.split("-");
		int year = Integer.valueOf(tmpStr[0]);
		int month = Integer.valueOf(tmpStr[1]);
		month += 1;
		// December rolls over to January of the next year. A day past the end of the next
		// month is reduced to its last day, so "2015-01-31" becomes "2015-02-28".
		if (month == 13) {
			++year;
			month = 1;
		}
		String day = tmpStr[2];
		// Clearing the calendar and setting day 1 makes getActualMaximum give the length of the
		// target month.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (Integer.valueOf(day) > maxDay) {
			day = String.valueOf(maxDay);
		}
		return String.format("%s-%s-%s", year + "", (month < 10) ? "0" + month : month + "", day);
	}

	/**
	 * 判断date1是否不早于date2，格式无法解析时返回false
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	private static boolean isDateNotBefore(String date1, String date2) {
		boolean isNotBefore = false;
		try {
			// Removing the dashes lets zero-padded dates compare as integers in year-month-day
			// order.
			String d1 = date1.replaceAll("-", "");
			String d2 = date2.replaceAll("-", "");
			int interval = Integer.valueOf(d1) - Integer.valueOf(d2);
			if (interval >= 0) {
				isNotBefore = true;
			} else {
				isNotBefore = false;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return isNotBefore;
	}

	private static final double DailyRate = 0.0005;
	/**
	 * Applied once to the shortfall, not per day.
	 */
	private static final double DailyLateRate = 0.05;

}
