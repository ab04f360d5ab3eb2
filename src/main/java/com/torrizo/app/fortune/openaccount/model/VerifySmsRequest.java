package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

public class VerifySmsRequest implements Serializable{
    @c_2(a = "cmd")
    public String command;
    @c_2(a = "userId")
    public String userId;
    @c_2(a = "token")
    public String token;
    @c_2(a = "version")
    public String version;
    @c_2(a = "data")
    public VerifySmsParams data;

    public static class VerifySmsParams {
        /**
         * ticket and order_no use the same keys as the fields of BindResult.OpenAccountResult.
         */
        @c_2(a = "ticket")
        public String ticket;
        @c_2(a = "order_no")
        public String orderNo;
        @c_2(a = "sms_code")
        public String smsCode;
    }
}
