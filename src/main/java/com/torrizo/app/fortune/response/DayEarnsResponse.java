package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;
import com.torrizo.app.fortune.model.EarningDetail;

import java.util.List;

public class DayEarnsResponse extends com.torrizo.app.data.model.http.BaseResponse {
    /**
     * The key is "DayEarns" with a capital D, unlike the lower-case "result" key.
     */
    @com.b.a.a.c_2(a="DayEarns")
    private List<EarningDetail> dayEarns;

    @com.b.a.a.c_2(a="result")
    private EarnTotal result;

    public static class EarnTotal{
        @com.b.a.a.c_2(a="earntotal")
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
     * Returns null for null or empty input; malformed JSON is not caught here and propagates to
     * the caller.
     */
    public static DayEarnsResponse fromJson(String json) {
        DayEarnsResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, DayEarnsResponse.class);
        }
        return s;
    }

}
