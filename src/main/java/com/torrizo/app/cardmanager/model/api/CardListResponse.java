package com.torrizo.app.cardmanager.model.api;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.model.ApiErrorItem;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片列表：信用卡和储蓄卡，以及储蓄卡余额合计。
 */
public class CardListResponse implements Serializable {

    @SerializedName("errors")
    public List<ApiErrorItem> errors;

    @SerializedName("creditCards")
    public List<Card> creditCards;

    @SerializedName("debitCards")
    public List<Card> debitCards;

    @SerializedName("debitSum")
    public float debitSum;
}
