/*
 * Holds one order record as plain mutable fields, each starting at its Java default (0 or null)
 * until a setter runs. Several fields have a setter but no getter, among them bankId, userId,
 * billId, both status codes and both timestamps, so within this class their values come back out
 * only through toString. Nothing is checked: amount and the two timestamps are kept as whatever
 * strings are passed in.
 */
package com.torrizo.app.data.model.http;

public class AlipayOrder {
    private int bankId;
    private String userName;
    private String userId;
    private String tradeNo;
    private String cardNo;
    private long billId;
    private String bankMark;
    private String amount;
    /**
     * A separate int from status further down; both default to 0, and toString prints each one
     * under its own key.
     */
    private int aliStatus;
    private String aliTradeId;
    private String lastModifyTime;
    private String createTime;
    private int status;

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getBankMark() {
        return bankMark;
    }

    public void setBankMark(String bankMark) {
        this.bankMark = bankMark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAliStatus(int aliStatus) {
        this.aliStatus = aliStatus;
    }

    public void setAliTradeId(String aliTradeId) {
        this.aliTradeId = aliTradeId;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Builds the text in declaration order, so an object with only tradeNo set to T prints as
        // "AlipayOrder:[bankId=0,userName=null,userId=null,tradeNo=T,...,status=0]". Null strings
        // print as the word null, and every field except the last is followed by a comma.
        StringBuffer buf = new StringBuffer();
        buf.append("AlipayOrder:[").append("bankId=").append(bankId).append(",")
                .append("userName=").append(userName).append(",")
                .append("userId=").append(userId).append(",")
                .append("tradeNo=").append(tradeNo).append(",")
                .append("cardNo=").append(cardNo).append(",")
                .append("billId=").append(billId).append(",")
                .append("bankMark=").append(bankMark).append(",")
                .append("amount=").append(amount).append(",")
                .append("aliStatus=").append(aliStatus).append(",")
                .append("aliTradeId=").append(aliTradeId).append(",")
                .append("lastModifyTime=").append(lastModifyTime).append(",")
                .append("createTime=").append(createTime).append(",")
                .append("status=").append(status).append("]");
        return buf.toString();
    }
}
