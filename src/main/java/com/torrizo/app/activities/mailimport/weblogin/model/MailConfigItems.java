/*
 * JSON model of a mailbox's web-login settings: the login page URL, the script URL, the user agent
 * and a string flag for web-login support. MailConfigSaver copies all four into a
 * WebMailLoginInfo.
 */
package com.torrizo.app.activities.mailimport.weblogin.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MailConfigItems implements Serializable {
    @SerializedName("loginUrl")
    private String loginUrl;

    @SerializedName("jsurl")
    private String jsUrl;

    @SerializedName("isCanUseWebLogin")
    private String canUseWebLogin;

    @SerializedName("userAgent")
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

    /**
     * Only the exact string "1" counts as available; null, "", "0" or "true" all give false.
     */
    public boolean isWebLoginAvailable() {
        return !TextUtils.isEmpty(getCanUseWebLogin()) && getCanUseWebLogin().equals("1");
    }
}
