/*
 * Gson target for the account user-info reply. It extends the shared BaseResponse, and its result
 * object holds name, identity and mobile as strings, which OpenAccountApi.fetchUserInfo decrypts
 * in place after a successful call.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import com.alnevio.android.netkit.data.model.BaseResponse;

public class OpenAccountInfo extends BaseResponse implements Serializable {
    @SerializedName("result")
    public UserInfo result;

    /**
     * These fields stay mutable because fetchUserInfo overwrites them with decrypted text. If
     * decryption fails, they keep what the server sent.
     */
    public static class UserInfo {
        @SerializedName("name")
        public String name;

        @SerializedName("identity")
        public String identity;

        @SerializedName("mobile")
        public String mobile;
    }
}
