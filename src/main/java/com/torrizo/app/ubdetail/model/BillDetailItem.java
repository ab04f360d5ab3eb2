/*
 * Plain mutable holder for one bill detail line: bank and card name, card number, bill date,
 * amount, remark, status and a count, with title as a public field.
 */
package com.torrizo.app.ubdetail.model;

public class BillDetailItem {
    private String bankName;
    public String title;
    private String cardNo;
    private String billDate;
    /**
     * Only a setter is defined for count in this class.
     */
    private int count;
    /**
     * Stays 0 until setStatus is called.
     */
    private int status = 0;
    /**
     * Stored as a double, so amounts are binary fractions rather than exact decimals.
     */
    private double amount ;
    private String remark;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String cardName;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
