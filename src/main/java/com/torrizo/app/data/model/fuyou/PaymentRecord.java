/*
 * Holds one repayment record with amount, card, user, identity, date and tracking fields. Values
 * are stored as given, with no validation. Apart from amount, recordId and enabled, reads go
 * through getStartTimeMillis and getEndTimeMillis, which turn the stored startDate and endDate
 * strings into millisecond values by way of DateUtils.parseMillis. Because those strings are
 * parsed again on each call, a later setStartDate or setEndDate changes the next result.
 */
package com.torrizo.app.data.model.fuyou;

import com.torrizo.app.util.DateUtils;

public class PaymentRecord {

    /**
     * recordId, autoId, tradeNo and userId are longs, so ids above the int range, such as
     * 3000000000, fit without overflow.
     */
    private long recordId; // 流水号
    /**
     * amount and amountMoney are separate doubles. Setting one leaves the other at 0.0. Being
     * binary floating point, a sum like 0.1 + 0.2 does not equal 0.3 exactly.
     */
    private double amount; // 金额
    private String cardNum;
    private String userName;
    private String phone;

    /**
     * timestamp and refreshTime are numeric longs. The date fields startDate, endDate, repayDate,
     * createTime, expireTime, lastModifyTime and validTime are kept as text.
     */
    private long timestamp; // 时间戳
    private int status;
    private int count;
    private long refreshTime;
    private String startDate; //开始时间

    private String bankName;
    private String cardHolder;
    private String repayDate;
    private String endDate;
    private String remark;
    private String note;
    /**
     * A boolean that starts false, unlike the int enabled flags in FuyouConfig and RepayBill,
     * which start at 1.
     */
    private boolean enabled;
    private String aName;
    private double amountMoney;
    private long autoId;
    private int bankId;
    private String createTime;
    private String expireTime;
    private String idCard;
    private String issueNumber;
    private String lastModifyIp;
    private String lastModifyTime;
    /**
     * state and status are two independent ints, both 0 until set.
     */
    private int state;
    private long tradeNo;
    private long userId;
    private String validTime;

    public void setNote(String note) {
        this.note = note;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRefreshTime(long time) {
        this.refreshTime = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Parses startDate with DateUtils.dateFormat each time it is called. What a null or
     * misformatted date yields is decided by DateUtils.
     */
    public long getStartTimeMillis() {
        return DateUtils.parseMillis(startDate, DateUtils.dateFormat);
    }

    /**
     * Follows the same parse as getStartTimeMillis, applied to endDate.
     */
    public long getEndTimeMillis() {
        return DateUtils.parseMillis(endDate, DateUtils.dateFormat);
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public void setLastModifyIp(String lastModifyIp) {
        this.lastModifyIp = lastModifyIp;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTradeNo(long tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
