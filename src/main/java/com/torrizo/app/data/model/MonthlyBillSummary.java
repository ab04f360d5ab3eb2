/*
 * Summary of one month's bill: a year-month string that is split on "-" when read, raw amount and
 * total strings that are parsed and formatted to two decimals on each read, and an integer state
 * code.
 */
package com.torrizo.app.data.model;

import java.text.DecimalFormat;

public class MonthlyBillSummary {

	// 年-月, 以 "-" 分隔
	private String yearMonth;
	private String amountText;
	private String totalText;
	// 匹配状态code
	private int stateCode;	
	/**
	 * Pattern #0.00 keeps at least one integer digit and exactly two decimals, so 5 prints as 5.00
	 * and 0.456 as 0.46; the decimal separator follows the default locale.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getYear() {
		// yearMonth must be set before this call; a value without "-" yields null instead of a
		// year.
		if (yearMonth.contains("-")) {
			String[] strings = yearMonth.split("-");
			return strings[0];
		} else {
			return null;
		}
	}

	public String getMonth() {
		if (yearMonth.contains("-")) {
			String[] strings = yearMonth.split("-");
			return strings[1];
		} else {
			return null;
		}
	}

	public int getYearMonthNum() {
		// Joins the year and month text before parsing, so a month written as "03" gives six
		// digits but "3" gives five; a yearMonth without "-" produces "nullnull" and parseInt
		// throws.
		return Integer.parseInt(getYear() + getMonth());
	}

	public String getFormattedAmount() {
		// Throws NumberFormatException on non-numeric text and NullPointerException if amountText
		// was never set; getFormattedTotal behaves the same for totalText.
		double amount = Double.parseDouble(amountText);
		return decimalFormat.format(amount);
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	public String getFormattedTotal() {
		double total = Double.parseDouble(totalText);
		return decimalFormat.format(total);
	}

	public void setTotalText(String totalText) {
		this.totalText = totalText;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}


}
