/*
 * Parses the bank-list JSON reply with Gson, using the @SerializedName keys. The result object
 * wraps a supportMultiCard number and a list of BankCard records, the list that CardItem.fromList
 * turns into rows.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torrizo.app.fortune.model.BankCard;

import java.util.List;

public class BankListResponse extends com.torrizo.app.data.model.http.BaseResponse {

    @SerializedName("result")
    private BankSupport result;

    // 支持银行列表
    public static class BankSupport {
        @SerializedName("supportMultiCard")
        private int supportMultiCard;
        @SerializedName("banks")
        private List<BankCard> banks;

        public List<BankCard> getBanks() {
            return banks;
        }
        public int getSupportMultiCard() {
            return supportMultiCard;
        }
    }

    public BankSupport getResult() {
        return result;
    }

    /**
     * Returns null for a null or empty string. It also returns null when Gson throws, because the
     * exception is caught and dropped, so both cases give the same null result.
     */
    public static BankListResponse fromJson(String json) {
        BankListResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            GsonBuilder gson = new GsonBuilder();
            try{
                s = gson.create().fromJson(json, BankListResponse.class);
            } catch(Exception e) { }
        }
        return s;
    }

}
