package com.torrizo.app.fortune.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * RealNameRequest.java
 * 
 * @ClassName RealNameRequest
 * @Description Request parameters for the real name query.
 */
public class RealNameRequest implements Serializable {

    /**
     * Only userId and token are filled by RealNameCheckTask.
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
