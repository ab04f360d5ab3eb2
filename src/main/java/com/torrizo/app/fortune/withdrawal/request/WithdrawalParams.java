/*
 * Request body for a withdrawal call; Gson writes each field under the name given in its
 * annotation.
 */
package com.torrizo.app.fortune.withdrawal.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalParams implements Serializable {
    @SerializedName("amount")
    public String amount;
    @SerializedName("way")
    public int way;
    @SerializedName("timeInterval")
    public String timeInterval;
    @SerializedName("sign")
    public String sign;
}
