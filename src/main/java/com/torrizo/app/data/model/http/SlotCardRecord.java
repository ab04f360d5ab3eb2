/*
 * Flat record of one card transaction: its dates, description, type, category, amounts, card,
 * remark data and source details. fromShoppingSheetOrder converts a
 * ShoppingSheetResult.ShoppingSheetItem into this shape by calling the setters one field at a time
 * and changing types where the two sides differ. Amounts become strings and the remark flag
 * becomes 0 or 1. The item's consumption type and currency type end up in sourceType and
 * currencyDate.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.shoppingsheet.model.ShoppingSheetResult.ShoppingSheetItem;

public class SlotCardRecord {
    private long autoId;

    private int bankId;

    private long billId;

    /**
     * An int here, while ShoppingSheetRemark keeps its user id as a long.
     */
    private int userId;

    private String transDate;

    private String postDate;

    private String discription;

    private String transType;

    /**
     * fromShoppingSheetOrder fills this from getCurrencyType, so it holds a currency type code.
     */
    private int currencyDate;

    private int categoryId;

    /**
     * Amounts are text. fromShoppingSheetOrder builds them with String.valueOf, so a double value
     * of 100 is stored as "100.0".
     */
    private String amountMoney;

    /**
     * Built the same way as amountMoney, from the item's original amount.
     */
    private String transOrgamount;

    private String transAddr;

    private String cardNo;

    private String createTime;

    private String lastModifyTime;

    // 是否有备注:0:没有备注，1：有备注
    private int hasRemark;

    private int customCategoryId;

    private String remark;

    private String storeName;

    private int moodId;

    /**
     * fromShoppingSheetOrder fills this from the item's consumption type.
     */
    private int sourceType;

    /**
     * keywordId and bssid can be set but have no getters. Only toString shows them, under the
     * labels "keywordID" and "bssid".
     */
    private int keywordId;
    private String bssid;

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public int getCurrencyDate() {
        return currencyDate;
    }

    public void setCurrencyDate(int currencyDate) {
        this.currencyDate = currencyDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getTransOrgamount() {
        return transOrgamount;
    }

    public void setTransOrgamount(String transOrgamount) {
        this.transOrgamount = transOrgamount;
    }

    public String getTransAddr() {
        return transAddr;
    }

    public void setTransAddr(String transAddr) {
        this.transAddr = transAddr;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getHasRemark() {
        return hasRemark;
    }

    public void setHasRemark(int hasRemark) {
        this.hasRemark = hasRemark;
    }

    public int getCustomCategoryId() {
        return customCategoryId;
    }

    public void setCustomCategoryId(int customCategoryId) {
        this.customCategoryId = customCategoryId;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setKeywordId(int keywordId) {
        this.keywordId = keywordId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        // Prints every field except sourceType.
        return "SlotCardRecord [autoId=" + autoId + ", bankId=" + bankId + ", billId=" + billId + ", userId="
                + userId + ", transDate=" + transDate + ", postDate=" + postDate + ", discription="
                + discription + ", transType=" + transType + ", currencyDate=" + currencyDate
                + ", categoryId=" + categoryId + ", amountMoney=" + amountMoney + ", transOrgamount="
                + transOrgamount + ", transAddr=" + transAddr + ", cardNo=" + cardNo + ", createTime="
                + createTime + ", lastModifyTime=" + lastModifyTime + ", hasRemark=" + hasRemark
                + ", customCategoryId=" + customCategoryId + ", remark=" + remark + ", storeName="
                + storeName + ", moodId=" + moodId + ", keywordID=" + keywordId + ", bssid=" + bssid
                + "]";
    }

    /**
     * 将一条 ShoppingSheetItem 转化为一条 SlotCardRecord，参数为 null 时返回 null
     */
    public static SlotCardRecord fromShoppingSheetOrder(ShoppingSheetItem shoppingSheetItem) {
        // A null item gives null, so callers must check the result.
        if (null == shoppingSheetItem) {
            return null;
        }
        SlotCardRecord record = new SlotCardRecord();

        // If getAmountMoney returns an object that is null, String.valueOf stores the text "null"
        // rather than null.
        record.setAmountMoney(String.valueOf(shoppingSheetItem.getAmountMoney()));
        record.setAutoId(shoppingSheetItem.getAutoId());
        record.setBssid(shoppingSheetItem.getBssid());
        record.setBankId(shoppingSheetItem.getBankId());
        record.setBillId(shoppingSheetItem.getBillId());
        record.setCardNo(shoppingSheetItem.getCardNo());
        record.setCategoryId(shoppingSheetItem.getCategoryId());
        // The consumption type is stored as sourceType; no field here is named after it.
        record.setSourceType(shoppingSheetItem.getConsumptionType());
        record.setCreateTime(shoppingSheetItem.getCreateTime());
        // The currency type goes into currencyDate.
        record.setCurrencyDate(shoppingSheetItem.getCurrencyType());
        record.setCustomCategoryId(shoppingSheetItem.getCustomCategoryId());
        // The item's description goes into the field spelled discription.
        record.setDiscription(shoppingSheetItem.getDescription());
        // Maps the item's boolean to the int flag: true becomes 1 and false becomes 0.
        record.setHasRemark(shoppingSheetItem.getHasRemark() ? 1 : 0);
        record.setKeywordId(shoppingSheetItem.getKeywordId());
        record.setLastModifyTime(shoppingSheetItem.getLastModifyTime());
        record.setMoodId(shoppingSheetItem.getMoodId());
        record.setPostDate(shoppingSheetItem.getPostDate());
        record.setRemark(shoppingSheetItem.getRemark());
        record.setStoreName(shoppingSheetItem.getStoreName());
        record.setTransAddr(shoppingSheetItem.getTransAddr());
        record.setTransDate(shoppingSheetItem.getTransDate());
        // Follows the same String.valueOf rules as amountMoney, including "null" for a null
        // object.
        record.setTransOrgamount(String.valueOf(shoppingSheetItem.getTransOrgAmount()));
        record.setTransType(shoppingSheetItem.getTransType());
        record.setUserId(shoppingSheetItem.getUserId());

        return record;
    }
}
