/*
 * Serializable record of one host's web-login settings. MailConfigSaver builds it from API data,
 * WebLoginPrefs saves it as Gson JSON, and loadWebLoginInfo reads it back. The fields default to
 * empty strings and false, so a fresh instance means web login is unavailable.
 */
package com.torrizo.app.activities.mailimport.weblogin.model;

import java.io.Serializable;

public class WebMailLoginInfo implements Serializable {
    /**
     * There is no getter for this field. It is set by setMailHostName or by Gson, and it appears
     * only in toString.
     */
    private String mailHostName = "";

    private String loginUrl = "";

    private String loginJsUrl = "";

    private String userAgentStr = "";

    /**
     * A real boolean here, derived from the "1" string flag in MailConfigItems.
     */
    private boolean canUseWebLogin = false;

    public boolean isCanUseWebLogin() {
        return canUseWebLogin;
    }

    public void setCanUseWebLogin(boolean canUseWebLogin) {
        this.canUseWebLogin = canUseWebLogin;
    }

    /**
     * js接口地址
     */
    public String getLoginJsUrl() {
        return loginJsUrl;
    }

    public void setLoginJsUrl(String loginJsUrl) {
        this.loginJsUrl = loginJsUrl;
    }

    /**
     * 登录链接
     */
    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getUserAgentStr() {
        return userAgentStr;
    }

    public void setUserAgentStr(String userAgentStr) {
        this.userAgentStr = userAgentStr;
    }

    public void setMailHostName(String mailHostName) {
        this.mailHostName = mailHostName;
    }

    @Override
    public String toString() {
        return "WebMailLoginInfo{\n" +
                "\risCanUseWebLogin=" + canUseWebLogin + '\n' +
                "mailHostName='" + mailHostName + '\'' + '\n' +
                "loginUrl='" + loginUrl + '\'' + '\n' +
                "loginJsUrl='" + loginJsUrl + '\'' + '\n' +
                "userAgentStr='" + userAgentStr + '\'' + '\n' +
                '}' + '\n';
    }
}
