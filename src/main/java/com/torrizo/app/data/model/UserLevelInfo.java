/*
 * Carries a user's credit-limit level figures as a response object built on BaseResponse. Every
 * field has a setter, but only limit, limitLevel, preAmount, nextAmount and info have getters, so
 * expense, expenseRank, front, middle and end can be read here only through toString.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

import java.io.Serializable;

/**
 * @description 用户等级设置
 */

public class UserLevelInfo extends BaseResponse implements Serializable {

    private double limit;  //信用额度
    private int limitLevel; //等级
    private double preAmount; //当前等级最低消费满足金额
    private double nextAmount; //下一等级最低月平均消费
    private double expense; //已消费
    private int expenseRank; //消费排名
    private String info; //最新提示
    /**
     * front, middle and end are three separate text pieces; nothing here joins or formats them
     * except toString.
     */
    private String front;
    private String middle;
    private String end;

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public int getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    public double getNextAmount() {
        return nextAmount;
    }

    public void setNextAmount(double nextAmount) {
        this.nextAmount = nextAmount;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public void setExpenseRank(int expenseRank) {
        this.expenseRank = expenseRank;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(double preAmount) {
        this.preAmount = preAmount;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Prints limitLevel under the label limitLv, so the log text and the field name differ.
        return "UserLevelInfo [limit=" + limit + ", limitLv=" + limitLevel
                + ", preAmount=" + preAmount + ", nextAmount=" + nextAmount
                + ", expense=" + expense + ", expenseRank=" + expenseRank
                + ", info=" + info + ", front=" + front + ", middle="
                + middle + ", end=" + end + "]";
    }
}
