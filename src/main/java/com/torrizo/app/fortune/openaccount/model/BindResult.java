/*
 * Gson target for a reply made of a top-level code and msg, plus a nested result that holds a
 * business code and message, an order number and a ticket.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BindResult implements Serializable {
    /**
     * Starts at -1 because Gson keeps field initializers for classes with a no-arg constructor, so
     * a reply without "code" reads as -1 rather than 0.
     */
    @SerializedName("code")
    public int code = -1;
    @SerializedName("msg")
    public String message;
    @SerializedName("result")
    public OpenAccountResult result;

    public static class OpenAccountResult {
        @SerializedName("biz_code")
        public int bizCode;
        @SerializedName("biz_msg")
        public String bizMsg;
        /**
         * Uses the same JSON keys ("order_no", "ticket") as VerifySmsRequest's params.
         */
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("ticket")
        public String ticket;
    }
}
