package com.torrizo.app.activities.mailimport.weblogin.model;

import android.text.TextUtils;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Per-host web login settings as delivered by the mail config API, with JSON names given by the
 * annotations.
 */
public class MailConfigItems implements Serializable {
    @c_2(a = "loginUrl")
    private String loginUrl;

    @c_2(a = "jsurl")
    private String jsUrl;

    @c_2(a = "isCanUseWebLogin")
    private String canUseWebLogin;

    @c_2(a = "userAgent")
    private String userAgent;

    public String getCanUseWebLogin() {
        return canUseWebLogin;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isWebLoginAvailable() {
        // Only the exact string "1" enables web login; null, empty or any other value means
        // unavailable.
        return !TextUtils.isEmpty(getCanUseWebLogin()) && getCanUseWebLogin().equals("1");
    }
}
