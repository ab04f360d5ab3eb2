package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;
import com.torrizo.app.fortune.model.UserIdentity;

/**
 * Wraps a UserIdentity under the "result" key.
 */
public class EarnSummaryResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @com.b.a.a.c_2(a="result")
    private UserIdentity result;

    public UserIdentity getResult() {
        return result;
    }

    /**
     * Null or empty input yields null; getResult is null if "result" is missing.
     */
    public static EarnSummaryResponse fromJson(String json) {
        EarnSummaryResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, EarnSummaryResponse.class);
        }
        return s;
    }
}
