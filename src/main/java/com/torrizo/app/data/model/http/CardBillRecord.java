/*
 * Carries one card bill together with notice-style fields such as title, content, icon and expiry,
 * as a flat bean with no logic beyond field access. Of its 31 fields, 19 can only be written
 * through setters, 4 can only be read through getters and 8 have both. So the code that fills an
 * instance and the code that reads it touch different subsets of the fields.
 */
package com.torrizo.app.data.model.http;

public class CardBillRecord {

    /**
     * The record id is a long, while bankId and the other ids here are ints.
     */
    private long autoId;

    private int bankId;

    private String cardNo;

    private String bankName;

    /**
     * Bill and due dates are kept as the text received, with no format check. Any date comparison
     * must parse them first.
     */
    private String billDate;

    private String dueDate;

    /**
     * minPayment and newBalance are strings, so no rounding or parsing happens here. A caller that
     * needs arithmetic must parse them and handle text that is not a number.
     */
    private String minPayment;

    private String newBalance;

    private int currencyType;

    /**
     * billStatus, isReturn and repayStatus are raw integer codes. This class gives them no
     * meaning, and one that was never set reads 0.
     */
    private int billStatus;

    private int isReturn;

    private String remark;

    private int repayStatus;

    private int version;
    /**
     * iconUrl, linkType, readFlag and time have getters but no setters. Their getters return the
     * Java default (null or 0) unless the field is filled without going through a method.
     */
    private String iconUrl;
    private int linkType;
    private int readFlag;
    private String time;
    private String title;
    private int appId;
    private int category;
    private String content;
    private String createTime;
    private String expireTime;
    private int icon;
    private int isClick;
    private String lastModifyTime;
    private int noticeType;
    private String photoUrl;
    private String plat;
    /**
     * status sits apart from billStatus and repayStatus; each is written only through its own
     * setter.
     */
    private int status;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
