package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;
import com.torrizo.app.fortune.model.BalanceRecord;

import java.util.List;

/**
 * Top-level keys, not nested under "result"; note the capitalized "UserBalances".
 */
public class FundBalanceResponse extends com.torrizo.app.data.model.http.BaseResponse {


    /**
     * Boxed Double, so a missing key gives null and unboxing it would throw.
     */
    @com.b.a.a.c_2(a="fundpot")
    private Double fundpot;

    @com.b.a.a.c_2(a="fundall")
    private Double fundall;

    /**
     * Primitive int, which defaults to 0 when absent.
     */
    @com.b.a.a.c_2(a="experimentalFund")
    private int experimentalFund;

    @com.b.a.a.c_2(a="UserBalances")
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

    public static FundBalanceResponse fromJson(String json) {
        FundBalanceResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, FundBalanceResponse.class);
        }
        return s;
    }
}
