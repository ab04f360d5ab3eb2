package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;
import com.alnevio.android.netkit.data.model.BaseResponse;

public class OpenAccountVerifyResult extends BaseResponse {
    @c_2(a = "result")
    public CheckResult result;

    public static class CheckResult implements Serializable {

        public static final int YES = 1;

        /**
         * 1 - 已开户
         */
        @c_2(a = "have")
        public int have;
        @c_2(a = "tip")
        @SuppressWarnings("unused")
        public String tip;

        /**
         * True only when have equals YES (1); 0 or any other value means no account opened.
         */
        public boolean isHave() {
            return YES == have;
        }
    }
}
