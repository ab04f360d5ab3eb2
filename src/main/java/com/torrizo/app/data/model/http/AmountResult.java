package com.torrizo.app.data.model.http;

public class AmountResult extends BaseResponse {

    private double amount;
    private String shoppingSheetRemark;
    private long lastUpdateTime;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getShoppingSheetRemark() {
        return shoppingSheetRemark;
    }

    public void setShoppingSheetRemark(String shoppingSheetRemark) {
        this.shoppingSheetRemark = shoppingSheetRemark;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
