/*
 * Mutable holder for one bill amount: the sum, pay status, due day, bank name, card number,
 * currency type and group id, each stored as given with no checks. Within this class currencyType
 * and groupId can only be read and cardNo can only be written.
 */
package com.torrizo.app.data.model;

public class BillAmountInfo {
	
	private double amount;
	private int payStatus;
	private int dueDay;
	private String bankName;
	private String cardNo;
	private int currencyType;
	private int groupId;
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public int getDueDay() {
		return dueDay;
	}
	public void setDueDay(int dueDay) {
		this.dueDay = dueDay;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	

	public int getCurrencyType() {
		return currencyType;
	}

	public int getGroupId() {
		return groupId;
	}
}
