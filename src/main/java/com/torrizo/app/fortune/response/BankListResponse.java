package com.torrizo.app.fortune.response;

import android.text.TextUtils;

import com.b.a.q;
import com.torrizo.app.fortune.model.BankCard;

import java.util.List;

public class BankListResponse extends com.torrizo.app.data.model.http.BaseResponse {

    @com.b.a.a.c_2(a="result")
    private BankSupport result;

    // 支持银行列表
    public static class BankSupport {
        @com.b.a.a.c_2(a="supportMultiCard")
        private int supportMultiCard;
        @com.b.a.a.c_2(a="banks")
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
     * Unlike the other parsers here, any parse exception is swallowed, so malformed JSON also
     * yields null.
     */
    public static BankListResponse fromJson(String json) {
        BankListResponse s = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            q gson = new q();
            try{
                s = gson.a().a(json, BankListResponse.class);
            } catch(Exception e) { }
        }
        return s;
    }

}
