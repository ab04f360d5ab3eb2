/*
 * Parses a daily-earnings JSON reply: a top-level DayEarns list of EarningDetail records, plus a
 * result object that carries the earntotal value as a string.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torrizo.app.fortune.model.EarningDetail;

import java.util.List;

public class DayEarnsResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @SerializedName("DayEarns")
    private List<EarningDetail> dayEarns;

    @SerializedName("result")
    private EarnTotal result;

    public static class EarnTotal{
        @SerializedName("earntotal")
        private String earnTotal;

        public String getEarnTotal() {
            return earnTotal;
        }
    }

    public List<EarningDetail> getDayEarns() {
        return dayEarns;
    }

    public EarnTotal getResult() {
        return result;
    }

    /**
     * Returns null for null or empty input. Unlike BankListResponse.fromJson, it does not catch
     * Gson's exception on malformed JSON, so that exception reaches the caller.
     */
    public static DayEarnsResponse fromJson(String json) {
        DayEarnsResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, DayEarnsResponse.class);
        }
        return s;
    }

}
