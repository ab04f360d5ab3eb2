/*
 * Carries one repayment's data as plain strings and two ints. Gson fills it from JSON through the
 * SerializedName keys, or callers fill it through setters, and the values are read back through
 * getters. No field is validated or converted here, so amounts and times keep whatever string form
 * the source supplied, and any arithmetic on them must parse them first.
 */
package com.torrizo.app.repay.renpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable payload for a single repayment record. Each field carries a SerializedName annotation
 * whose value repeats the field name, and that value is left exactly as written so any mapping keyed on
 * it keeps matching. The serialized form depends on the field set.
 */
public class RepayRecord implements Serializable{
	/**
	 * Fields are package-private, so code in this package can read or write them directly,
	 * including the ones that have only a setter or only a getter below.
	 */
	@SerializedName("tradeNo")
	String tradeNo;

	@SerializedName("userId")
	String userId;

	@SerializedName("token")
	String token;

	/**
	 * When the JSON lacks this key, Gson leaves the int at its Java default of 0, so 0 cannot be
	 * told apart from an absent value; the same holds for repayStatus.
	 */
	@SerializedName("eventSource")
	int eventSource;

	/**
	 * The three step times are kept separately, but only the first has a setter, so the second and
	 * third are set through deserialization or direct field access.
	 */
	@SerializedName("repayStepOneTime")
	String repayStepOneTime;

	@SerializedName("repayStepTwoTime")
	String repayStepTwoTime;

	@SerializedName("repayStepThreeTime")
	String repayStepThreeTime;

	/**
	 * Amount fields are strings, so a value such as 100.50 keeps its exact text and no rounding
	 * happens in this class.
	 */
	@SerializedName("repayAmount")
	String repayAmount;

	@SerializedName("repayFailMessage")
	String repayFailMessage;

	@SerializedName("repayCreditCardName")
	String repayCreditCardName;

	@SerializedName("repayAccountName")
	String repayAccountName;

	@SerializedName("repayChannel")
	String repayChannel;

	@SerializedName("repayAmountOnChannel")
	String repayAmountOnChannel;

	@SerializedName("repayHuankuanjinAmount")
	String repayHuankuanjinAmount;

	@SerializedName("repayTime")
	String repayTime;

	@SerializedName("repayStatus")
	int repayStatus;


	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}


	/**
	 * userId and token have setters but no getters here, so outside this package they are read
	 * back only through serialization.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public int getEventSource() {
		return eventSource;
	}

	public void setEventSource(int eventSource) {
		this.eventSource = eventSource;
	}

	public String getRepayStepOneTime() {
		return repayStepOneTime;
	}

	public void setRepayStepOneTime(String repayStepOneTime) {
		this.repayStepOneTime = repayStepOneTime;
	}

	public String getRepayStepTwoTime() {
		return repayStepTwoTime;
	}
	

	public String getRepayStepThreeTime() {
		return repayStepThreeTime;
	}


	public String getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(String repayAmount) {
		this.repayAmount = repayAmount;
	}

	public String getRepayFailMessage() {
		return repayFailMessage;
	}

	
	public void setRepayFailMessage(String repayFailMessage) {
		this.repayFailMessage = repayFailMessage;
	}

	public String getRepayCreditCardName() {
		return repayCreditCardName;
	}

	public void setRepayCreditCardName(String repayCreditCardName) {
		this.repayCreditCardName = repayCreditCardName;
	}


	public String getRepayAccountName() {
		return repayAccountName;
	}

	public void setRepayAccountName(String repayAccountName) {
		this.repayAccountName = repayAccountName;
	}

	public String getRepayChannel() {
		return repayChannel;
	}


	public void setRepayChannel(String repayChannel) {
		this.repayChannel = repayChannel;
	}

	public String getRepayAmountOnChannel() {
		return repayAmountOnChannel;
	}

	public void setRepayAmountOnChannel(String repayAmountOnChannel) {
		this.repayAmountOnChannel = repayAmountOnChannel;
	}

	public String getRepayHuankuanjinAmount() {
		return repayHuankuanjinAmount;
	}

	public void setRepayHuankuanjinAmount(String repayHuankuanjinAmount) {
		this.repayHuankuanjinAmount = repayHuankuanjinAmount;
	}

	public String getRepayTime() {
		return repayTime;
	}


	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}

	public int getRepayStatus() {
		return repayStatus;
	}

	public void setRepayStatus(int repayStatus) {
		this.repayStatus = repayStatus;
	}

}
