package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;

/**
 * Response for a tip request; fields are filled by JSON deserialization, so names in the
 * annotations must match the server keys.
 */
public class TipResult extends com.torrizo.app.data.model.http.BaseResponse {

    @com.b.a.a.c_2(a="tip")
    private String tip;

    @com.b.a.a.c_2(a="result")
    private int result;

    @com.b.a.a.c_2(a="ensign")
    private String ensign;


    public String getEnsign() {
        return ensign;
    }

    public static TipResult fromJson(String json) {
        TipResult s = null;
        // Null or empty input returns null without parsing.
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, TipResult.class);
        }
        return s;
    }

    public String getTip() {
        return tip;
    }

    public int getResult() {
        return result;
    }
}
