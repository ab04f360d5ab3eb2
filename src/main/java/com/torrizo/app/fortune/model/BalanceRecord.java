/*
 * Gson model of one balance change, read from the amount, balance, trans_time and trans_txt keys:
 * the amount, the resulting balance, and the transaction's time and text.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class BalanceRecord {

    @SerializedName("amount")
    private double amount;

    @SerializedName("balance")
    private double balance;

    @SerializedName("trans_time")
    private String transTime;

    @SerializedName("trans_txt")
    private String transTxt;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getTransTxt() {
        return transTxt;
    }
}
