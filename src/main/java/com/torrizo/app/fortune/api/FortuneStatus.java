/*
 * Gson model of the status reply, used for the stored config and by ServiceInfoLoader. It extends
 * BaseResponse and nests result.service.phone and result.cards.multi_card;
 * FortuneInfoManager.isOpenAccountRequired reads the latter.
 */
package com.torrizo.app.fortune.api;


import com.google.gson.annotations.SerializedName;
import com.alnevio.android.netkit.data.model.BaseResponse;

import java.io.Serializable;

public class FortuneStatus extends BaseResponse {
    @SerializedName("result")
    public CardServiceInfo result;

    public static class ContactInfo implements Serializable {
        @SerializedName("phone")
        public String phone;
    }

    public static class CardInfo implements Serializable {
        @SerializedName("multi_card")
        public int multiCard;
    }

    public static class CardServiceInfo implements Serializable {
        @SerializedName("service")
        public ContactInfo service;
        @SerializedName("cards")
        public CardInfo cards;
    }
}
