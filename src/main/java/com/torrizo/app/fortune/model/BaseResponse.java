/*
 * Minimal Gson envelope holding a string code and the msg message, parsed from raw JSON text.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

@Deprecated
public class BaseResponse implements Serializable {
    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String message;
    
    
    /**
     * Returns null for null or empty text; for malformed JSON, Gson throws instead of returning
     * null.
     */
    public static BaseResponse parse(String json) {
        if (json == null || TextUtils.isEmpty(json)) {
            return null;
        }

        // Deserialize the JSON text into a BaseResponse
        return new GsonBuilder().create().fromJson(json, BaseResponse.class);
    }

    /**
     * Success means exactly the code string 0.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

   
}
