package com.torrizo.app.fortune.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * FortuneRequest.java
 * 
 * @ClassName FortuneRequest
 * @Description Request parameters for the account status query.
 */
public class FortuneRequest implements Serializable {
    /**
     * Only userId and token are filled by FortuneStatusTask; cmd and version stay null.
     */
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("version")
    public String version;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
}
