package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * Per-day earnings split into two products, with their total. Boxed Doubles stay null when a field
 * is absent from the JSON.
 */
public class EarningDetail {

    @c_2(a = "rpb_amount")
    private Double rpbAmount;

    @c_2(a = "rpb_earn")
    private Double rpbEarn;

    @c_2(a = "total_earn")
    private Double totalEarn;

    @c_2(a = "pot_amount")
    private Double potAmount;

    @c_2(a = "pot_earn")
    private Double potEarn;

    /**
     * Day label kept as the raw string from the server.
     */
    @c_2(a = "earn_day")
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
