package com.torrizo.app.data.model;

public class BankInfo {

    private int bankId;
    private String bankName;
    private String fullName;
    private String logo;
    private String longTel;
    private String maxFreePeriod;
    private int orderIndex;
    private String pointMall;
    private String shortTel;
    private String simpleName;
    private String creditCard;
    private String debitCard;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLongTel() {
        return longTel;
    }

    public void setLongTel(String longTel) {
        this.longTel = longTel;
    }

    public String getMaxFreePeriod() {
        return maxFreePeriod;
    }

    public void setMaxFreePeriod(String maxFreePeriod) {
        this.maxFreePeriod = maxFreePeriod;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getPointMall() {
        return pointMall;
    }

    public void setPointMall(String pointMall) {
        this.pointMall = pointMall;
    }

    public String getShortTel() {
        return shortTel;
    }

    public void setShortTel(String shortTel) {
        this.shortTel = shortTel;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }
}
