package com.torrizo.app.yituliveness.model;

import com.alnevio.android.netkit.data.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The server's check of a verification package: code "0" when the person passed.
 */
public class LivenessDetectResponse extends BaseResponse {
    @SerializedName("result")
    public DetectResult result;

    public static class DetectResult {
        /**
         * 1 when the package shows a live person.
         */
        @SerializedName("pass")
        public int pass;
    }

    public boolean isPassed() {
        return isSuccess() && null != result && 1 == result.pass;
    }
}
