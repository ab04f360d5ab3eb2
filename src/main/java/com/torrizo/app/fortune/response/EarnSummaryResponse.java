/*
 * Parses a JSON reply whose result object is read as a UserIdentity, on top of the BaseResponse
 * fields.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torrizo.app.fortune.model.UserIdentity;

public class EarnSummaryResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @SerializedName("result")
    private UserIdentity result;

    public UserIdentity getResult() {
        return result;
    }

    /**
     * Returns null for null or empty input and lets Gson exceptions from malformed JSON pass to
     * the caller.
     */
    public static EarnSummaryResponse fromJson(String json) {
        EarnSummaryResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, EarnSummaryResponse.class);
        }
        return s;
    }
}
