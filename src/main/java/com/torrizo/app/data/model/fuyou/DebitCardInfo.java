/*
 * Holds one debit card record that keeps identity data (user name, ID card, mobile) beside card
 * and bank fields. Each value is stored as given, with no checks. Two card-number fields exist,
 * cardNum and cardNumber, and they are independent of each other.
 */
package com.torrizo.app.data.model.fuyou;

public class DebitCardInfo {

    private int autoId;
    private int bankId;
    private String userName;
    private String cardNum;
    private String bankName;
    private String idCard;
    private String mobile;
    private String cardNumber;
    private String id;
    private String nameOnCard;

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Prints autoId through mobile in declaration order, including the ID card and mobile values
     * as set. cardNumber, id and nameOnCard are not included in the output.
     */
    @Override
    public String toString() {
        return "FuyouDebitCard [autoId=" + autoId + ", bankId=" + bankId + ", userName=" + userName
                + ", cardNum=" + cardNum + ", bankName=" + bankName + ", idCard=" + idCard
                + ", mobile=" + mobile + "]";
    }

    /**
     * Reads cardNumber, which is separate from cardNum. A value passed to setCardNum does not
     * appear here.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getId() {
        return id;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }
}
