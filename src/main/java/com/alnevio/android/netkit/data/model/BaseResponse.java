/*
 * Holds the common response fields code, msg and time, which Gson reads from the JSON keys of the
 * same names.
 */
package com.alnevio.android.netkit.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("time")
    public String time;

    /**
     * The code string must be exactly "0" for success; a null code, "00" or " 0" all count as
     * failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }
}
