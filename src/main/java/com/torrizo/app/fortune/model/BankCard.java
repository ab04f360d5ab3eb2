/*
 * Gson model of one bank card in a bank list, with identity, display, limit and maintenance fields
 * read from snake_case JSON keys.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class BankCard {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("tail")
    private String tail;

    @SerializedName("icon")
    private String icon;

    @SerializedName("bank_code")
    private String bankCode;

    @SerializedName("trade_limit")
    private double tradeLimit;

    @SerializedName("day_limit")
    private double dayLimit;

    public double getTradeLimit() {
        return tradeLimit;
    }

    public double getDayLimit() {
        return dayLimit;
    }

    @SerializedName("card_type")
    private String cardType;

    /**
     * defaultFlag and withdrawFlag start at 1. Gson builds the object through the implicit no-arg
     * constructor, so the 1 stays when the key is absent, and a value for the key in the JSON
     * replaces it.
     */
    @SerializedName("default")
    private Integer defaultFlag = 1;

    @SerializedName("type")
    private Integer type;

    @SerializedName("withdraw")
    private int withdrawFlag = 1;

    @SerializedName("limit")
    private String limit;

    @SerializedName("maintain_tip")
    private String maintainTip;

    /**
     * maintain and type are boxed and stay null when their keys are absent, so unboxing them needs
     * a null check.
     */
    @SerializedName("maintain")
    private Integer maintain;

    public Integer getMaintain() {
        return maintain;
    }

    public String getMaintainTip() {
        return maintainTip;
    }

    public int getId() {
        return id;
    }

    public String getLimit() {
        return limit;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public String getCardType() {
        return cardType;
    }

    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getTail() {
        return tail;
    }

    public String getBankCode() {
        return bankCode;
    }

}
