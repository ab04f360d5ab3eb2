/*
 * Plain holder for one bank card's number, bank name, type, validity date, level, issuer, remark
 * and credit limit, with no parsing, Parcel or JSON handling of its own.
 */
package com.torrizo.app.data.model.unionpay;

public class UnionCardInfo {
	private String cardNo;
	private String bankName;
	private String cardType;
	private String validDate;
	/**
	 * A plain int, so an unset level reads as 0.
	 */
	private int cardLevel;
	private String issuer;
	private String remark;
	/**
	 * A boxed Double, so an unknown limit can stay null; unboxing a null result of getCreditLimit
	 * into a double throws NullPointerException.
	 */
	private Double creditLimit;
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public int getCardLevel() {
		return cardLevel;
	}
	public void setCardLevel(int cardLevel) {
		this.cardLevel = cardLevel;
	}
	public String getIssuer() {
		return issuer;
	}
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Double getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
	}
	
	
	
}
