/*
 * Request body that Gson serializes for a card-detail query, with each field written under its
 * @SerializedName key. CardDetailTask fills data from a CardInfoForm and sets userId and token
 * from the current user.
 */
package com.torrizo.app.fortune.cardmanager.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CardDetailRequest implements Serializable {
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String version;

    @SerializedName("data")
    public CardDetailData data;

    /**
     * Field payload: CardDetailTask stores name, card_no, mobile and identity encrypted, while
     * sms_code and ticket_id are sent as given.
     */
    public static class CardDetailData implements Serializable {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("card_no")
        public String cardNo;

        @SerializedName("name")
        public String name;

        @SerializedName("identity")
        public String identity;

        @SerializedName("sms_code")
        public String smsCode;

        @SerializedName("ticket_id")
        public String ticketId;
    }
}
