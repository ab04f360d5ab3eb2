/*
 * Describes one withdrawal choice: display strings, amount bounds, a fee, flags and a mode from
 * WithdrawMode. Some values have a getter and setter, some only a setter, and many are public
 * fields assigned directly. The class holds data only and checks nothing, so minAmount and
 * maxAmount are not kept in order.
 */
package com.torrizo.app.fortune.model2;

public class WithdrawOption {
	/**
	 * New options default to NORMAL_WITHDRAW through the mode field.
	 */
	public static enum WithdrawMode {
        QUICK_WITHDRAW, NORMAL_WITHDRAW
    }

	// 前缀
	private String prefix = "";

	// 后缀
	private String suffix = "";

	// 提示
	private String note = "";

	// 占位
	private String placeholder = "";

	private double limit;

	private String tag;

	public void setAvailable(boolean available) {
		this.available = available;
	}

	private boolean available;

	public double getLimit() {
		return limit;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String code;
	public String url;
	public String remark;
	public String hint;
	public String bankName;
	/**
	 * title, subtitle and description start as empty strings, while code, url, remark, hint and
	 * bankName start as null.
	 */
	public String title = "";
	public String subtitle = "";
	public String description = "";
	public boolean recommended = false;
	public boolean primary = false;
	public int maxAmount;
	public int minAmount;
	public double fee;
	public WithdrawMode mode = WithdrawMode.NORMAL_WITHDRAW;

}
