/*
 * Parses a JSON reply with top-level tip, result and ensign values, each exposed through a getter.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

public class TipResult extends com.torrizo.app.data.model.http.BaseResponse {

    @SerializedName("tip")
    private String tip;

    /**
     * An int read from the top-level result key, unlike the other responses, where result is an
     * object.
     */
    @SerializedName("result")
    private int result;

    @SerializedName("ensign")
    private String ensign;


    public String getEnsign() {
        return ensign;
    }

    /**
     * Null or empty input returns null; parse errors reach the caller.
     */
    public static TipResult fromJson(String json) {
        TipResult s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, TipResult.class);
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
