/*
 * Gson request envelope with the shared top-level keys (cmd, userId, token, version). Its data
 * object carries a ticket, an order number and an SMS code, sent as "ticket", "order_no" and
 * "sms_code", the first two under the same keys BindResult's result uses.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VerifySmsRequest implements Serializable{
    @SerializedName("cmd")
    public String command;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String version;
    @SerializedName("data")
    public VerifySmsParams data;

    public static class VerifySmsParams {
        @SerializedName("ticket")
        public String ticket;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("sms_code")
        public String smsCode;
    }
}
