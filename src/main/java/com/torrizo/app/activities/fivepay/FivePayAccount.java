/*
 * Plain mutable holder pairing a user id with a token string; both stay null until their setters
 * run.
 */
package com.torrizo.app.activities.fivepay;

public class FivePayAccount {

	private String userId;
	
	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
