package com.torrizo.app.fortune.cardmanager.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Gson-serialized request; the annotation values give the JSON keys, and data nests as an object.
 */
public class CardSubmitRequest implements Serializable {
    @c_2(a = "cmd")
    public String cmd;
    @c_2(a = "userId")
    public String userId;
    @c_2(a = "token")
    public String token;
    @c_2(a = "version")
    public String version;

    @c_2(a = "data")
    public CardSubmitData data;

    public static class CardSubmitData implements Serializable {
        @c_2(a = "mobile")
        public String mobile;
        /**
         * Sent under the snake_case key "card_no", not the field name.
         */
        @c_2(a = "card_no")
        public String cardNo;
    }
}
