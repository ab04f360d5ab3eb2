package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;

import java.util.List;

/**
 * Does not extend BaseResponse; the code field is read directly from the JSON.
 */
public class DetailResponse {

    @com.b.a.a.c_2(a="code")
    public String code;

    @com.b.a.a.c_2(a="result")
    public DetailResult result;

    /**
     * Fields are public and stay null for any key missing from the JSON.
     */
    public static class DetailResult {
        @com.b.a.a.c_2(a="create_time")
        public String createTime;

        @com.b.a.a.c_2(a="title")
        public String title;

        @com.b.a.a.c_2(a="amount")
        public String amount;

        @com.b.a.a.c_2(a="steps")
        public List<DetailStep> steps;

        public static class DetailStep {
            @com.b.a.a.c_2(a="title")
            public String title;

            @com.b.a.a.c_2(a="tip")
            public String tip;

            @com.b.a.a.c_2(a="mark")
            public String mark;
        }
    }

    /**
     * Null or empty input returns null; malformed JSON is not caught here.
     */
    public static DetailResponse fromJson(String jsonResponse) {
        DetailResponse s = null;
        if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
            q gson = new q();
            s = gson.a().a(jsonResponse, DetailResponse.class);
        }
        return s;
    }
}
