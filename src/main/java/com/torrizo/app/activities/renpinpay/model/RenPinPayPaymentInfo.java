/*
 * Mutable holder for one payment's card number, amount, fee, channel id and a text field, with
 * amount, fee and channelId all starting at zero.
 */
package com.torrizo.app.activities.renpinpay.model;

public class RenPinPayPaymentInfo {
	
	private String cardNo;
	private String bankName;
	private double amount = 0;
	private int channelId = 0;
	private double fee;
	
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	/**
	 * The balance check stores its message here ("余额不足" or "开始支付").
	 */
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
