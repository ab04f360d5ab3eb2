/*
 * Extends BaseResponse with one double rate that starts at 0.0 until set.
 */
package com.torrizo.app.data.model.fuyou;

import com.torrizo.app.data.model.http.BaseResponse;

public class CommissionResult extends BaseResponse {

    private double rate;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Prints only the rate and none of the fields inherited from BaseResponse.
     */
    @Override
    public String toString() {
        return "FuyouCommResult [ rate=" + rate + "]";
    }
}
