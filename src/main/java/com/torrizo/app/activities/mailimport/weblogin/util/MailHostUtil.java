/*
 * Host helpers for mail web login. They take the domain from an account address, then read that
 * domain's cached web-login config from WebLoginPrefs to decide whether web login is available.
 */
package com.torrizo.app.activities.mailimport.weblogin.util;

import android.text.TextUtils;

import com.torrizo.app.activities.mailimport.weblogin.model.WebLoginPrefs;
import com.torrizo.app.activities.mailimport.weblogin.model.WebMailLoginInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;

public class MailHostUtil {
    public static String getHostFromAccount(MailAccountInfo mailAccountInfo) {
        return mailAccountInfo == null || TextUtils.isEmpty(mailAccountInfo.getMailAccount()) ? "" : extractHost(mailAccountInfo.getMailAccount());
    }

    /**
     * Returns the part after the last '@', or the input itself when it has none.
     */
    public static String extractHost(String input) {
        if (!TextUtils.isEmpty(input) && input.contains("@")) {
            input = input.substring(input.lastIndexOf("@"), input.length()).replace("@", "");
        } else if (input == null) {
            input = "";
        }
        return input;
    }

    public static WebMailLoginInfo getWebLoginInfo(String host) {
        return WebLoginPrefs.loadWebLoginInfo(host);
    }

    /**
     * return whether its host is support webview login import
     */
    public static boolean isWebLoginAvailable(String host) {
        // Accepts a full address or a bare host. A host with no stored config gets the default
        // record, so the result is false.
        host = extractHost(host);
        WebMailLoginInfo info = getWebLoginInfo(host);
        return info.isCanUseWebLogin();
    }
}
