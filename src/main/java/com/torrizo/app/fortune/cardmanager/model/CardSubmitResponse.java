/*
 * Gson-parsed reply to a card submission: code defaults to -1 when absent, and result carries a
 * ticket id plus a business code and message.
 */
package com.torrizo.app.fortune.cardmanager.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CardSubmitResponse implements Serializable {
    @SerializedName("code")
    public int code = -1;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public CardSubmitResult result;


    public static class CardSubmitResult {
        @SerializedName("ticket_id")
        public String ticketId;

        /**
         * Primitive int, so a reply without biz_code leaves it at 0.
         */
        @SerializedName("biz_code")
        public int bizCode;

        @SerializedName("biz_msg")
        public String bizMsg;
    }
}
