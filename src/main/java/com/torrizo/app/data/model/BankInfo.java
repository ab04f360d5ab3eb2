package com.torrizo.app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the Bank table, as the bank list reply gives it.
 */
public class BankInfo {

    @SerializedName("bank_id")
    private int bankId;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("logo")
    private String logo;
    @SerializedName("long_tel")
    private String longTel;
    @SerializedName("max_free_period")
    private int maxFreePeriod;
    @SerializedName("order_index")
    private int orderIndex;
    @SerializedName("point_mall")
    private String pointMall;
    @SerializedName("short_tel")
    private String shortTel;
    @SerializedName("simple_name")
    private String simpleName;
    private String creditCard;
    private String debitCard;
    @SerializedName("bank_type")
    private int bankType;
    @SerializedName("logo_card")
    private String logoCard;
    @SerializedName("color_range")
    private String colorRange;
    @SerializedName("delete_time")
    private String deleteTime;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongTel() {
        return longTel;
    }

    public int getMaxFreePeriod() {
        return maxFreePeriod;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPointMall() {
        return pointMall;
    }

    public String getShortTel() {
        return shortTel;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public int getBankType() {
        return bankType;
    }

    public String getLogoCard() {
        return logoCard;
    }

    public String getColorRange() {
        return colorRange;
    }

    public String getDeleteTime() {
        return deleteTime;
    }
}
