/*
 * Gson target for a reply with a code and msg. code starts at -1, so a reply without "code" never
 * reads as 0.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VerifySmsResult implements Serializable{
    @SerializedName("code")
    public int code = -1;
    @SerializedName("msg")
    public String message;
}
