/*
 * Holds one bank card's identity, limits, statement dates, status and display data, filled through
 * setters and read through getters. Dates are plain strings with no parsing or checking, and until
 * set the int fields read 0, booleans false and strings null.
 */
package com.torrizo.app.data.model;

public class BankCardInfo {
    // 银行ID
    private int bankId;

    // 银行卡号
    private String cardNo;

    // 卡名称
    private String cardName;

    // 持卡人姓名
    private String cardHolder;

    // 信用额度
    private int creditLimit;

    // 卡别名
    private String cardAlias;

    // 过期时间
    private String expireDate;

    // 账单日
    private String billDate;

    // 还款日
    private String dueDate;

    // 银行卡状态
    private int status;

    // 是否为默认卡
    private boolean defaultCard;


    // 备注信息
    private String remark;

    // 额外信息
    private String extraInfo;
    /**
     * bankName, bankType, logoId and name expose getters only, so values read from them are null
     * or 0 unless something other than the setters here fills them.
     */
    private String bankName;
    private int bankType;
    private int logoId;
    private String name;
    private boolean used;

    /**
     * extraInfo is an opaque string; this class neither parses it nor enforces any format on it.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDefaultCard(boolean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    /**
     * creditLimit is an int, so any fractional limit must be rounded or truncated before it
     * reaches this setter; StoredBillInfo keeps its limit as a double instead.
     */
    public void setCreditLimit(int creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    /**
     * status is a raw int whose codes are not defined or checked here; it stores whatever the
     * caller passes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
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

    public String getBankName() {
        return bankName;
    }

    public int getBankType() {
        return bankType;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
