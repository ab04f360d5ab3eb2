/*
 * Result that RenPinPayRequestThread posts on the EventBus; code starts at 1, and that thread's
 * failure posts keep that value.
 */
package com.torrizo.app.activities.renpinpay.model;

public class RenPinPayEvent {
	private int code = 1;
	private String message;
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
