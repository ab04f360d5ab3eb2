package com.torrizo.app.data.model.http;

public class CheckBankCardResult extends BaseResponse {

    private int bankId;
    private String bankName;
    private int cardTypeInt;
    private int right;
    private int support;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getCardTypeInt() {
        return cardTypeInt;
    }

    public void setCardTypeInt(int cardTypeInt) {
        this.cardTypeInt = cardTypeInt;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }
}
