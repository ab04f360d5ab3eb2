/*
 * Parses a record-detail JSON reply: a code string and a result with creation time, title, amount
 * and an ordered list of steps, each step holding a title, tip and mark. It does not extend
 * BaseResponse, so it declares its own code field, and all fields are public.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.List;

public class DetailResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("result")
    public DetailResult result;

    public static class DetailResult {
        @SerializedName("create_time")
        public String createTime;

        @SerializedName("title")
        public String title;

        @SerializedName("amount")
        public String amount;

        @SerializedName("steps")
        public List<DetailStep> steps;

        public static class DetailStep {
            @SerializedName("title")
            public String title;

            @SerializedName("tip")
            public String tip;

            @SerializedName("mark")
            public String mark;
        }
    }

    /**
     * Null or empty input gives null; Gson errors on malformed input are not caught.
     */
    public static DetailResponse fromJson(String jsonResponse) {
        DetailResponse s = null;
        if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(jsonResponse, DetailResponse.class);
        }
        return s;
    }
}
