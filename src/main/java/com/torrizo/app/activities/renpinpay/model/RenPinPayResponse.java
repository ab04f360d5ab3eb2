/*
 * Result of a payment request as read by RenPinPayResultDispatcher. Its defaults describe a
 * failure: with errorCode -1 and payUrl null the dispatcher shows the preset errorMessage as a
 * toast, and status -1 matches none of the branches 0, 1 or 2.
 */
package com.torrizo.app.activities.renpinpay.model;

public class RenPinPayResponse {
	
	private String orderId;
	private String payUrl;
	private String signature;
	/**
	 * time starts at -1 until setTime runs.
	 */
	private long time = -1;
	private int status = -1;
	
	private int errorCode = -1;
	private String errorMessage = "服务器繁忙！";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
}
