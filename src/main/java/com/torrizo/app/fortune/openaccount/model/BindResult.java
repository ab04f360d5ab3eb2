package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

public class BindResult implements Serializable {
    /**
     * Starts at -1, so a result whose code was never set does not read as 0.
     */
    @c_2(a = "code")
    public int code = -1;
    @c_2(a = "msg")
    public String message;
    @c_2(a = "result")
    public OpenAccountResult result;

    public static class OpenAccountResult {
        @c_2(a = "biz_code")
        public int bizCode;
        @c_2(a = "biz_msg")
        public String bizMsg;
        @c_2(a = "order_no")
        public String orderNo;
        @c_2(a = "ticket")
        public String ticket;
    }
}
