/*
 * Holds one remark on a card transaction (store, mood, category, note) along with the
 * transaction's bank, card, type, time, currency and amount. fromNoBillRemark builds one from a
 * NoBillShoppingSheetResult.NoBillShoppingSheetRemark by copying fifteen fields straight across.
 * note, amount, categoryName, customCategoryId, discription, title and transDate are left at their
 * defaults on that path.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.shoppingsheet.model.NoBillShoppingSheetResult;

public class ShoppingSheetRemark {
    private long autoId;

    private int bankId;

    private long ubid;

    private long shoppingSheetId;

    private int categoryId;

    private String remark;

    private String storeName;

    private int moodId;

    /**
     * userId is a long here.
     */
    private long userId;

    private String cardNo;

    private String transType;

    private String transTime;

    private int currencyType;

    /**
     * A double, kept apart from the amount field declared below; fromNoBillRemark fills only this
     * one.
     */
    private double amountMoney;

    /**
     * Filled by fromNoBillRemark from the source record's description.
     */
    private String description;

    private String note;
    /**
     * amount, customCategoryId, title and transDate have getters but no setters. They read 0 or
     * null unless the field is filled without going through a method.
     */
    private double amount;
    private String categoryName;
    private int customCategoryId;
    /**
     * A separate field from description, with its own getter and setter. fromNoBillRemark does not
     * fill it.
     */
    private String discription;
    private String title;
    private String transDate;

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getShoppingSheetId() {
        return shoppingSheetId;
    }

    public void setShoppingSheetId(long shoppingSheetId) {
        this.shoppingSheetId = shoppingSheetId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public long getUbid() {
        return ubid;
    }

    public void setUbid(long ubid) {
        this.ubid = ubid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public double getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        // Covers the transaction and remark fields, printing bankId twice. It leaves out userId,
        // note, amount, categoryName, customCategoryId, discription, title and transDate.
        return "ShoppingSheetRemark [autoId=" + autoId + ", bankId=" + bankId + ", shoppingSheetId="
                + shoppingSheetId + ", categoryId=" + categoryId + ", remark=" + remark + ", storeName="
                + storeName + ", moodId=" + moodId + ", bankId=" + bankId + ", ubId=" + ubid + ", cardNo="
                + cardNo + ", transType=" + transType + ", transTime=" + transTime + ", currencyType="
                + currencyType + ", amountMoney=" + amountMoney + ", discription=" + description + "]";
    }

    /**
     * 将一条 NoBillShoppingSheetRemark 转化为一条 ShoppingSheetRemark，参数为 null 时返回 null
     */
    public static ShoppingSheetRemark fromNoBillRemark(
            NoBillShoppingSheetResult.NoBillShoppingSheetRemark record) {
        // A null record gives null, and NoBillSlotCardList keeps that null as a list element.
        if (null == record) {
            return null;
        }

        ShoppingSheetRemark remark = new ShoppingSheetRemark();

        // Fields are assigned directly instead of through setters, so any logic later added to a
        // setter would not run on this path.
        remark.autoId = record.getAutoId();
        remark.userId = record.getUserId();
        remark.shoppingSheetId = record.getShoppingSheetId();
        remark.categoryId = record.getCategoryId();
        remark.remark = record.getRemark();
        remark.storeName = record.getStoreName();
        remark.moodId = record.getMoodId();
        remark.bankId = record.getBankId();
        remark.ubid = record.getUbid();
        remark.cardNo = record.getCardNo();
        remark.transType = record.getTransType();
        remark.transTime = record.getTransTime();
        remark.currencyType = record.getCurrencyType();
        // The amount is copied as a double and description goes into description, not discription.
        remark.amountMoney = record.getAmountMoney();
        remark.description = record.getDescription();
        return remark;
    }

    public double getAmount() {
        return amount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCustomCategoryId() {
        return customCategoryId;
    }

    public String getDiscription() {
        return discription;
    }

    public String getTitle() {
        return title;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }
}
