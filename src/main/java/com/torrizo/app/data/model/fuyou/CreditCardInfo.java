/*
 * Holds one credit card record. autoId and bankId are ints that start at 0, and the card number is
 * a string that starts null. toString prints all three.
 */
package com.torrizo.app.data.model.fuyou;

public class CreditCardInfo {

    private int autoId;
    private int bankId;
    private String cardNum;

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

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * Prints the full card number as it was set, with no masking.
     */
    @Override
    public String toString() {
        return "FuyouCreditCard [autoId=" + autoId + ", bankId=" + bankId + ", cardNum=" + cardNum
                + "]";
    }

}
