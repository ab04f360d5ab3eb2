package com.torrizo.app.fortune.cardmanager.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Detail request body. The JSON keys follow the annotations, and fields left null are omitted by
 * Gson's default settings.
 */
public class CardDetailRequest implements Serializable {
    @c_2(a = "cmd")
    public String cmd;
    @c_2(a = "userId")
    public String userId;
    @c_2(a = "token")
    public String token;
    @c_2(a = "version")
    public String version;

    @c_2(a = "data")
    public CardDetailData data;

    public static class CardDetailData implements Serializable {
        @c_2(a = "mobile")
        public String mobile;

        @c_2(a = "card_no")
        public String cardNo;

        @c_2(a = "name")
        public String name;

        @c_2(a = "identity")
        public String identity;

        /**
         * The SMS code and ticket id link this request to the earlier submit step.
         */
        @c_2(a = "sms_code")
        public String smsCode;

        @c_2(a = "ticket_id")
        public String ticketId;
    }
}
