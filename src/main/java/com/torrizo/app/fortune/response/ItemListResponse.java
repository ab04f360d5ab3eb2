/*
 * Parses a JSON reply whose result object holds an items list of TransactionRecord, reached
 * through getResult().getItems().
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torrizo.app.fortune.model.TransactionRecord;

import java.util.List;

public class ItemListResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @SerializedName("result")
    private ItemListResult result;

    public static class ItemListResult{
        @SerializedName("items")
        private List<TransactionRecord> items;

        public List<TransactionRecord> getItems() {
            return items;
        }
    }

    public ItemListResult getResult() {
        return result;
    }

    /**
     * Returns null for null or empty input. When the result key is missing, getResult returns
     * null, so callers need to check it before reading items.
     */
    public static ItemListResponse fromJson(String json) {
        ItemListResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            s = gson.create().fromJson(json, ItemListResponse.class);
        }
        return s;
    }
}
