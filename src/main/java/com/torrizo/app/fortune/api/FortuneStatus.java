package com.torrizo.app.fortune.api;

import com.b.a.a.c_2;
import com.alnevio.android.netkit.data.model.BaseResponse;

import java.io.Serializable;

/**
 * Parsed form of the stored config JSON and of the service-info response.
 */
public class FortuneStatus extends BaseResponse {
    @c_2(a = "result")
    public CardServiceInfo result;

    public static class ContactInfo implements Serializable {
        @c_2(a = "phone")
        public String phone;
    }

    public static class CardInfo implements Serializable {
        /**
         * A value of 0 means account opening is not required, and any other value means it is.
         * This includes the default 0 when the key is absent.
         */
        @c_2(a = "multi_card")
        public int multiCard;
    }

    public static class CardServiceInfo implements Serializable {
        @c_2(a = "service")
        public ContactInfo service;
        @c_2(a = "cards")
        public CardInfo cards;
    }
}
