package com.torrizo.app.repay.renpin.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Serializable payload for a single repayment record. Each field carries a c_2 annotation whose a
 * value repeats the field name, and that value is left exactly as written so any mapping keyed on
 * it keeps matching. The serialized form depends on the field set.
 */
public class RepayRecord implements Serializable{
	@c_2(a = "tradeNo")
	String tradeNo;

	@c_2(a = "userId")
	String userId;

	@c_2(a = "token")
	String token;

	/**
	 * Kept as an int rather than a String, unlike most fields, so any source that sends a
	 * non-numeric value cannot fill it.
	 */
	@c_2(a = "eventSource")
	int eventSource;

	/**
	 * The three step times are Strings. Steps two and three have getters but no setters here, so
	 * they change only through field access within the package or through the annotated mapping.
	 */
	@c_2(a = "repayStepOneTime")
	String repayStepOneTime;

	@c_2(a = "repayStepTwoTime")
	String repayStepTwoTime;

	@c_2(a = "repayStepThreeTime")
	String repayStepThreeTime;

	@c_2(a = "repayAmount")
	String repayAmount;

	@c_2(a = "repayFailMessage")
	String repayFailMessage;

	@c_2(a = "repayCreditCardName")
	String repayCreditCardName;

	@c_2(a = "repayAccountName")
	String repayAccountName;

	@c_2(a = "repayChannel")
	String repayChannel;

	@c_2(a = "repayAmountOnChannel")
	String repayAmountOnChannel;

	@c_2(a = "repayHuankuanjinAmount")
	String repayHuankuanjinAmount;

	@c_2(a = "repayTime")
	String repayTime;

	/**
	 * An int status that defaults to 0 when it is never set. The record gives no meaning to each
	 * value.
	 */
	@c_2(a = "repayStatus")
	int repayStatus;


	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}


	/**
	 * userId and token are write-only from outside the package, since neither has a getter.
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
