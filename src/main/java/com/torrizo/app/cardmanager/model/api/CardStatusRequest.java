package com.torrizo.app.cardmanager.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 修改卡片状态的请求
 */
public class CardStatusRequest implements Serializable {

    @SerializedName("cardId")
    public int cardId;

    @SerializedName("cardType")
    public int cardType;

    // 0 正常，1 隐藏，2 删除
    @SerializedName("status")
    public int status;
}
