package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;

import java.util.List;

public class WithdrawInfoResponse extends com.torrizo.app.data.model.http.BaseResponse {
    /**
     * All withdrawal details sit under the "result" key.
     */
    @com.b.a.a.c_2(a="result")
    private WithdrawDetail result;

    public static class WithdrawDetail {
        @com.b.a.a.c_2(a="time_tip")
        private String timeTip;

        public String getTimeTip() {
            return timeTip;
        }

        @com.b.a.a.c_2(a="tips")
        private List<String> tips;

        public List<String> getTips() {
            return tips;
        }

        /**
         * Primitive ints default to 0 when their keys are absent.
         */
        @com.b.a.a.c_2(a="t0_month_remain")
        private int t0MonthRemain;

        @com.b.a.a.c_2(a="t1_day_remain")
        private int t1DayRemain;

        public int getT0MonthRemain() {
            return t0MonthRemain;
        }

        public int getT1DayRemain() {
            return t1DayRemain;
        }

        @com.b.a.a.c_2(a="addition")
        public WithdrawTime addition;

        public static class WithdrawTime {
            @com.b.a.a.c_2(a="t1_time")
            public String t1Time;

            @com.b.a.a.c_2(a="t0_time")
            public String t0Time;
        }

        /**
         * Flags arrive as strings, not booleans, so callers compare string values.
         */
        @com.b.a.a.c_2(a="is_t0_maintain")
        public String isT0Maintain;

        @com.b.a.a.c_2(a="t0_maintain_tip")
        public String t0MaintainTip;

        @com.b.a.a.c_2(a="is_balance_limit_t0")
        public String isBalanceLimitT0;

        @com.b.a.a.c_2(a="tip_balance_limit_t0")
        public String tipBalanceLimitT0;

        @com.b.a.a.c_2(a="input_t1")
        public String inputT1;
        @com.b.a.a.c_2(a="input_t0")
        public String inputT0;

        /**
         * Primitive double; a missing key reads as 0.0.
         */
        @com.b.a.a.c_2(a="withdraw_min")
        public double withdrawMin;

    }

    public WithdrawDetail getResult() {
        return result;
    }

    public static WithdrawInfoResponse fromJson(String json) {
        WithdrawInfoResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, WithdrawInfoResponse.class);
        }
        return s;
    }
}
