package com.torrizo.app.data.model.http;

public class RateTier {

    private float discount;
    private int id;
    private float maxFee;
    private float maxRate;
    private float minFee;
    private float minRate;
    private double cashBuyPrice;
    private double cashSellPrice;
    private double conversionPrice;
    private int currencyType;
    private String moneyName;
    private double spotExchangeBuyPrice;
    private double spotExchangeSellPrice;

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMaxFee() {
        return maxFee;
    }

    public void setMaxFee(float maxFee) {
        this.maxFee = maxFee;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }

    public float getMinFee() {
        return minFee;
    }

    public void setMinFee(float minFee) {
        this.minFee = minFee;
    }

    public float getMinRate() {
        return minRate;
    }

    public void setMinRate(float minRate) {
        this.minRate = minRate;
    }

    public double getCashBuyPrice() {
        return cashBuyPrice;
    }

    public void setCashBuyPrice(double cashBuyPrice) {
        this.cashBuyPrice = cashBuyPrice;
    }

    public double getCashSellPrice() {
        return cashSellPrice;
    }

    public void setCashSellPrice(double cashSellPrice) {
        this.cashSellPrice = cashSellPrice;
    }

    public double getConversionPrice() {
        return conversionPrice;
    }

    public void setConversionPrice(double conversionPrice) {
        this.conversionPrice = conversionPrice;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public double getSpotExchangeBuyPrice() {
        return spotExchangeBuyPrice;
    }

    public void setSpotExchangeBuyPrice(double spotExchangeBuyPrice) {
        this.spotExchangeBuyPrice = spotExchangeBuyPrice;
    }

    public double getSpotExchangeSellPrice() {
        return spotExchangeSellPrice;
    }

    public void setSpotExchangeSellPrice(double spotExchangeSellPrice) {
        this.spotExchangeSellPrice = spotExchangeSellPrice;
    }
}
