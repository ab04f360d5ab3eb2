/*
 * Request body that checkIdentity sends: a real name and an identity number, as the JSON keys
 * "name" and "identity". Both are plain public strings, and nothing here validates them.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@SuppressWarnings("unused")
public class VerifyIdentityParams implements Serializable {
    /**
     * 真实姓名
     */
    @SerializedName("name")
    public String name;
    /**
     * 身份证
     */
    @SerializedName("identity")
    public String identity;
}
