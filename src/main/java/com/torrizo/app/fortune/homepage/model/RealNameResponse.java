/*
 * Gson model of the real name reply: a code defaulting to -1, a message, and the user's phone,
 * certificate number and real name as strings.
 */
package com.torrizo.app.fortune.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * RealNameResponse.java
 * 
 * @ClassName RealNameResponse
 * @Description Phone, real name and certificate number of the user.
 */
public class RealNameResponse implements Serializable {

    @SerializedName("code")
    public int code = -1;

    /**
     * Null when the reply has no "result" object.
     */
    @SerializedName("result")
    public RealNameInfo result;

    @SerializedName("msg")
    public String msg;

    static public class RealNameInfo {

        @SerializedName("phone")
        public String phone;

        @SerializedName("certno")
        public String certNo;

        @SerializedName("realname")
        public String realName;


    }
}
