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

    public int getId() {
        return id;
    }

    public float getMaxFee() {
        return maxFee;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public float getMinFee() {
        return minFee;
    }

    public float getMinRate() {
        return minRate;
    }

    public void setCashBuyPrice(double cashBuyPrice) {
        this.cashBuyPrice = cashBuyPrice;
    }

    public void setCashSellPrice(double cashSellPrice) {
        this.cashSellPrice = cashSellPrice;
    }

    public void setConversionPrice(double conversionPrice) {
        this.conversionPrice = conversionPrice;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public void setSpotExchangeBuyPrice(double spotExchangeBuyPrice) {
        this.spotExchangeBuyPrice = spotExchangeBuyPrice;
    }

    public void setSpotExchangeSellPrice(double spotExchangeSellPrice) {
        this.spotExchangeSellPrice = spotExchangeSellPrice;
    }
}
