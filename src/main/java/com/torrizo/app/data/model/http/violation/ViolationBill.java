/*
 * Holds one violation bill's car number, location, date and amount on top of BaseResponse; the
 * date stays a String as given, and amount is a double with no rounding applied.
 */
package com.torrizo.app.data.model.http.violation;

import com.torrizo.app.data.model.http.BaseResponse;

public class ViolationBill extends BaseResponse {
	
	private String  carNo;
	private String  location;
	private String date;
	private double amount;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

}
