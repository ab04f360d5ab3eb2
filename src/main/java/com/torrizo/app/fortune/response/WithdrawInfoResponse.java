/*
 * Parses the withdrawal-information JSON reply into a WithdrawDetail. It holds a time tip, a list
 * of tips, remaining counts for t0 and t1, and a nested addition object with t0 and t1 time
 * strings. It also holds maintenance and balance-limit flags with their tips, input strings for t0
 * and t1, and a minimum amount. The flags are kept as strings, so callers compare text rather than
 * booleans.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.List;

public class WithdrawInfoResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @SerializedName("result")
    private WithdrawDetail result;

    public static class WithdrawDetail {
        @SerializedName("time_tip")
        private String timeTip;

        public String getTimeTip() {
            return timeTip;
        }

        @SerializedName("tips")
        private List<String> tips;

        public List<String> getTips() {
            return tips;
        }

        /**
         * Both remain counts are ints and read 0 when absent, which looks the same as an explicit
         * 0.
         */
        @SerializedName("t0_month_remain")
        private int t0MonthRemain;

        @SerializedName("t1_day_remain")
        private int t1DayRemain;

        public int getT0MonthRemain() {
            return t0MonthRemain;
        }

        public int getT1DayRemain() {
            return t1DayRemain;
        }

        /**
         * Public nested object; it is null when the reply has no addition key.
         */
        @SerializedName("addition")
        public WithdrawTime addition;

        public static class WithdrawTime {
            @SerializedName("t1_time")
            public String t1Time;

            @SerializedName("t0_time")
            public String t0Time;
        }

        @SerializedName("is_t0_maintain")
        public String isT0Maintain;

        @SerializedName("t0_maintain_tip")
        public String t0MaintainTip;

        @SerializedName("is_balance_limit_t0")
        public String isBalanceLimitT0;

        @SerializedName("tip_balance_limit_t0")
        public String tipBalanceLimitT0;

        @SerializedName("input_t1")
        public String inputT1;
        @SerializedName("input_t0")
        public String inputT0;

        /**
         * A double, 0.0 when the key is missing.
         */
        @SerializedName("withdraw_min")
        public double withdrawMin;

    }

    public WithdrawDetail getResult() {
        return result;
    }

    /**
     * Null or empty input gives null; Gson exceptions are not caught here.
     */
    public static WithdrawInfoResponse fromJson(String json) {
        WithdrawInfoResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, WithdrawInfoResponse.class);
        }
        return s;
    }
}
