package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

public class SetPasswordRequest implements Serializable {
    /**
     * Same outer layout as BindRequest and VerifySmsRequest: cmd, userId, token and version, plus
     * a data object for this command.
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
    public SetPasswordParams data;

    public static class SetPasswordParams {
        @c_2(a = "ppwd")
        public String payPassword;
        @c_2(a = "algorithm")
        public String algorithm;
    }
}
