/*
 * Parses a fund-balance JSON reply whose values sit at the top level rather than under a result
 * key: fundpot, fundall, experimentalFund and a UserBalances list of BalanceRecord.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torrizo.app.fortune.model.BalanceRecord;

import java.util.List;

public class FundBalanceResponse extends com.torrizo.app.data.model.http.BaseResponse {


    /**
     * fundpot and fundall are Double wrappers, so a missing key leaves them null; experimentalFund
     * is an int and reads 0 when absent.
     */
    @SerializedName("fundpot")
    private Double fundpot;

    @SerializedName("fundall")
    private Double fundall;

    @SerializedName("experimentalFund")
    private int experimentalFund;

    @SerializedName("UserBalances")
    private List<BalanceRecord> userBalances;

    public Double getFundall(){
        return fundall;
    }

    public Double getFundpot(){
        return fundpot;
    }

    public int getExperimentalFund(){
        return experimentalFund;
    }

    public List<BalanceRecord> getUserBalances(){
        return userBalances;
    }

    /**
     * Null or empty input returns null; parse errors are not caught.
     */
    public static FundBalanceResponse fromJson(String json) {
        FundBalanceResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, FundBalanceResponse.class);
        }
        return s;
    }
}
