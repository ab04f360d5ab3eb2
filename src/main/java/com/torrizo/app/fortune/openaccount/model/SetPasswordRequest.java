/*
 * Gson request envelope with the same top-level keys as the other requests (cmd, userId, token,
 * version) and a nested data object that carries a pay password and an algorithm name, sent as
 * "ppwd" and "algorithm".
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SetPasswordRequest implements Serializable {
    @SerializedName("cmd")
    public String command;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String version;
    @SerializedName("data")
    public SetPasswordParams data;

    /**
     * The algorithm string is sent as given; nothing in this class checks it against the
     * password's format.
     */
    public static class SetPasswordParams {
        @SerializedName("ppwd")
        public String payPassword;
        @SerializedName("algorithm")
        public String algorithm;
    }
}
