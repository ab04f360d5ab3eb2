package com.torrizo.app.cardmanager.model.api;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.cardmanager.model.BillTransaction;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片消费明细列表，code 为 0 时成功。
 */
public class ShoppingSheetListResponse implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("shoppingSheets")
    private List<BillTransaction> shoppingSheets;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BillTransaction> getShoppingSheets() {
        return shoppingSheets;
    }
}
