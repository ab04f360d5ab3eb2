package com.torrizo.app.data.model.http;

public class AmountResult extends BaseResponse {

    private double amount;
    private long lastUpdateTime;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
