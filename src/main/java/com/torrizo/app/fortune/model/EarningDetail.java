/*
 * Gson model of one day's earnings: the day label, the total, and the principal and earnings of
 * the pot and rpb parts.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class EarningDetail {

    /**
     * Every amount is a boxed Double, so an absent key leaves null rather than 0, and callers that
     * format these values receive that null.
     */
    @SerializedName("rpb_amount")
    private Double rpbAmount;

    @SerializedName("rpb_earn")
    private Double rpbEarn;

    @SerializedName("total_earn")
    private Double totalEarn;

    @SerializedName("pot_amount")
    private Double potAmount;

    @SerializedName("pot_earn")
    private Double potEarn;

    @SerializedName("earn_day")
    private String earnDay;

    public Double getTotalEarn() {
        return totalEarn;
    }

    public Double getRpbEarn() {
        return rpbEarn;
    }

    public Double getPotAmount() {
        return potAmount;
    }

    public Double getRpbAmount() {
        return rpbAmount;
    }

    public String getEarnDay() {
        return earnDay;
    }

    public Double getPotEarn() {
        return potEarn;
    }
}
