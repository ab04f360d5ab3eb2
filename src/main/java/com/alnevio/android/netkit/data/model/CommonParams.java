/*
 * Holds request fields for command, user ID, token and version, each serialised by Gson under its
 * own JSON key.
 */
package com.alnevio.android.netkit.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 该类可以作为网络请求的公共参数父类
 */
public class CommonParams implements Serializable {
    /**
     * This field is static and transient, so Gson leaves it out of the serialised object; it only
     * holds the key name "data".
     */
    public transient static String DATA_KEY = "data";
    @SerializedName("cmd")
    public String cmd;

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("version")
    public String version;
}
