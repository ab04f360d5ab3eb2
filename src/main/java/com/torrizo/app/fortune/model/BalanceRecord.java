package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * amount is signed. SummaryEvent treats a value above 0 as a credit and anything else as a debit.
 */
public class BalanceRecord {

    @c_2(a = "amount")
    private double amount;

    @c_2(a = "balance")
    private double balance;

    @c_2(a = "trans_time")
    private String transTime;

    @c_2(a = "trans_txt")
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
