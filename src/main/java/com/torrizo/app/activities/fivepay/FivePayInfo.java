/*
 * Plain mutable bean describing one repayment record as strings, from its order id to the bank,
 * card, holder and contact details. Every field starts null, and each getter returns exactly what
 * its setter last stored, with no checks or formatting.
 */
package com.torrizo.app.activities.fivepay;

public class FivePayInfo {

	private String orderId;
	
	private String bankName;
	
	private String cardNo;
	
	private String cardHolder;
	
	private String phone;
	
	private String remark;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
