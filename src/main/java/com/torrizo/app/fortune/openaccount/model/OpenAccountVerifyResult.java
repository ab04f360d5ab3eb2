/*
 * Gson target for the identity-check reply. It extends BaseResponse, and its result object holds
 * an int flag plus a tip string; isHave reads true only when the flag equals YES (1).
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import com.alnevio.android.netkit.data.model.BaseResponse;

public class OpenAccountVerifyResult extends BaseResponse {
    @SerializedName("result")
    public CheckResult result;

    public static class CheckResult implements Serializable {

        public static final int YES = 1;

        /**
         * 1 - 已开户
         */
        @SerializedName("have")
        public int have;
        @SerializedName("tip")
        @SuppressWarnings("unused")
        public String tip;

        /**
         * Any value other than 1, including 0 from a missing "have" key, reads as false.
         */
        public boolean isHave() {
            return YES == have;
        }
    }
}
