package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;
import com.torrizo.app.fortune.model.TransactionRecord;

import java.util.List;

/**
 * List of transaction records nested under "result.items".
 */
public class ItemListResponse extends com.torrizo.app.data.model.http.BaseResponse {
    @com.b.a.a.c_2(a="result")
    private ItemListResult result;

    public static class ItemListResult{
        @com.b.a.a.c_2(a="items")
        private List<TransactionRecord> items;

        public List<TransactionRecord> getItems() {
            return items;
        }
    }

    public ItemListResult getResult() {
        return result;
    }

    /**
     * Returns null for null or empty input; callers must also handle a null result or items.
     */
    public static ItemListResponse fromJson(String json) {
        ItemListResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            s = gson.a().a(json, ItemListResponse.class);
        }
        return s;
    }
}
