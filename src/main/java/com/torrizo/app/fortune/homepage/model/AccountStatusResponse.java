/*
 * Gson-mapped account status reply: a code that stays -1 unless the JSON supplies one, a message,
 * and three flags for the pay password, real name and withdraw steps.
 */
package com.torrizo.app.fortune.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * AccountStatusResponse.java
 * 
 * @ClassName AccountStatusResponse
 * @Description Pay password, real name and withdraw steps of the account.
 */
public class AccountStatusResponse implements Serializable {
    @SerializedName("code")
    public int code = -1;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public AccountStatus result;

    /**
     * Each flag is false when its key is missing from the JSON.
     */
    static public class AccountStatus implements Serializable {
        @SerializedName("paypwdstep")
        public boolean payPasswordStep;
        @SerializedName("realname")
        public boolean realName;
        @SerializedName("withdrawstep")
        public boolean withdrawStep;
    }
}
