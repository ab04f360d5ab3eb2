/*
 * Parses a JSON reply that carries only the fields inherited from BaseResponse and adds none of
 * its own.
 */
package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

public class SimpleResponse extends com.torrizo.app.data.model.http.BaseResponse {

    /**
     * Null or empty input gives null.
     */
    public static SimpleResponse fromJson(String json) {
        SimpleResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, SimpleResponse.class);
        }
        return s;
    }

}
