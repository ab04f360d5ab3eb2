/*
 * Mutable description of one card statement: bank and card details, the holder, a year and month,
 * and paging values. Values are stored without checks. appType and mailBillSupport have only
 * getters, so nothing in this class changes them from 0.
 */
package com.torrizo.app.data.model.statement;

public class BillStatement {
	private int appType;
	private int mailBillSupport;

    private int id;
    private String bankName;
    private String cardNo;
    private String bankCode;
    private String cardType;
    private String holderName;
    private String phone;
    private String remark;
    /**
     * year and month are kept exactly as given with no range check, and this class does not fix
     * whether month counts from 0 or 1.
     */
    private int year;
    private int month;

    /**
     * pageCount and pageIndex are independent: nothing keeps pageIndex below pageCount or fixes
     * whether it counts from 0 or 1.
     */
    private int pageCount;
    private int pageIndex;
    
    
    
    public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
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

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getAppType() {
		return appType;
	}

	public int getMailBillSupport() {
		return mailBillSupport;
	}
}
