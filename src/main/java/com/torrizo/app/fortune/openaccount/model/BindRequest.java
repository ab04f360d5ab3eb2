package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

@SuppressWarnings("unused")
public class BindRequest implements Serializable {
    /**
     * Keys differ from field names, e.g. "cmd" for command and "card_no" for cardNo; renaming a
     * field leaves its key as written.
     */
    @c_2(a = "cmd")
    public String command;
    @c_2(a = "userId")
    public String userId;
    @c_2(a = "token")
    public String token;
    @c_2(a = "version")
    public String version;
    @c_2(a = "data")
    public BindRequestParams data;

    public static class BindRequestParams {
        @c_2(a = "realname")
        public String realName;
        @c_2(a = "identity")
        public String identity;
        @c_2(a = "card_no")
        public String cardNo;
        @c_2(a = "mobile")
        public String mobile;
        /**
         * Key is spelled "provice"; keep it exactly.
         */
        @c_2(a = "provice")
        public String province;
        @c_2(a = "city")
        public String city;
    }
}
