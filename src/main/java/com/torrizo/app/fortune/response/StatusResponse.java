/*
 * Parses a JSON reply whose result object holds a single integer status, read through
 * getResult().getStatus().
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

public class StatusResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @SerializedName("result")
    private StatusResult result;

    public static class StatusResult {
        /**
         * An int, so a result object without a status key yields 0.
         */
        @SerializedName("status")
        private int status;
        public int getStatus() {
            return status;
        }
    }

    public StatusResult getResult() {
        return result;
    }

    /**
     * Null or empty input returns null; Gson exceptions are not caught.
     */
    public static StatusResponse fromJson(String json) {
        StatusResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, StatusResponse.class);
        }
        return s;
    }
}
