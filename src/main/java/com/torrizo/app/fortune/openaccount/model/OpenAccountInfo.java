package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;
import com.alnevio.android.netkit.data.model.BaseResponse;

public class OpenAccountInfo extends BaseResponse implements Serializable {
    @c_2(a = "result")
    public UserInfo result;

    /**
     * fetchUserInfo decrypts each non-empty field of this object in place.
     */
    public static class UserInfo {
        @c_2(a = "name")
        public String name;

        @c_2(a = "identity")
        public String identity;

        @c_2(a = "mobile")
        public String mobile;
    }
}
