package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;

/**
 * Holds a single integer status under "result.status".
 */
public class StatusResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @com.b.a.a.c_2(a="result")
    private StatusResult result;

    public static class StatusResult {
        @com.b.a.a.c_2(a="status")
        private int status;
        /**
         * Defaults to 0 when the key is absent, so 0 cannot be told apart from a missing value.
         */
        public int getStatus() {
            return status;
        }
    }

    public StatusResult getResult() {
        return result;
    }

    public static StatusResponse fromJson(String json) {
        StatusResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, StatusResponse.class);
        }
        return s;
    }
}
