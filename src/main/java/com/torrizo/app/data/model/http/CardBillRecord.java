package com.torrizo.app.data.model.http;

/**
 * This is a card bill record. Money values are strings, and several status fields can be written
 * but have no getters.
 */
public class CardBillRecord {

    private long autoId;

    private int bankId;

    private String cardNo;

    private String bankName;

    private String billDate;

    private String dueDate;

    private String minPayment;

    private String newBalance;

    private int currencyType;

    private int billStatus;

    private int isReturn;

    private String remark;

    private int repayStatus;

    private int version;

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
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

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setMinPayment(String minPayment) {
        this.minPayment = minPayment;
    }

    public void setNewBalance(String newBalance) {
        this.newBalance = newBalance;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
