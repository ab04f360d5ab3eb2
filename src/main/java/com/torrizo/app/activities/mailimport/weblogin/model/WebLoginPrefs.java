/*
 * Keeps per-host strings in the PREF_NAME store through PrefsHelper, keyed by a fixed prefix plus
 * the host name, so each host has its own login script and its own web-login config. The config is
 * Gson JSON of WebMailLoginInfo, written by MailConfigSaver and parsed back in loadWebLoginInfo.
 * The helpers that take no context use the application instance.
 */
package com.torrizo.app.activities.mailimport.weblogin.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.util.LogUtil;

public class WebLoginPrefs {

    private static final String PREF_NAME = "mail_preference";

    private static final String KEY_LOGIN_JS_PREFIX = "key_login_js_content_";

    private static final String KEY_MAIL_WEB_LOGIN_CONFIG_STORE_PREFIX = "key_mail_web_login_config_";

    public static void saveLoginJs(Context context, String hostName, String js) {
        // For example, host "example.com" gives the key "key_login_js_content_example.com"; a null
        // host concatenates as "null".
        String key = KEY_LOGIN_JS_PREFIX + hostName;
        PrefsHelper.putString(context, PREF_NAME, key, js);
    }

    public static String getLoginJs(Context context, String hostName) {
        String key = KEY_LOGIN_JS_PREFIX + hostName;
        // An empty string is passed as the default for a host with nothing stored, and
        // getWebLoginConfig does the same.
        return PrefsHelper.getString(context, PREF_NAME, key, "");
    }

    public static void saveWebLoginConfig(Context context, String hostName, String config) {
        String key = KEY_MAIL_WEB_LOGIN_CONFIG_STORE_PREFIX + hostName;
        PrefsHelper.putString(context, PREF_NAME, key, config);
    }

    public static String getWebLoginConfig(Context context, String hostName) {
        String key = KEY_MAIL_WEB_LOGIN_CONFIG_STORE_PREFIX + hostName;
        return PrefsHelper.getString(context, PREF_NAME, key, "");
    }

    public static String readWebLoginConfig(String hostName) {
        Context context = ZhangdanApplication.getInstance();
        return getWebLoginConfig(context, hostName);
    }

    public static WebMailLoginInfo loadWebLoginInfo(String hostName) {
        // This fallback is returned when nothing is stored or parsing throws: web login is off,
        // the URLs and user agent are empty, and the host name is the one requested.
        WebMailLoginInfo info = new WebMailLoginInfo();
        info.setMailHostName(hostName);
        String configStr = WebLoginPrefs.readWebLoginConfig(hostName);
        if (!TextUtils.isEmpty(configStr)) {
            try {
                // The parsed object replaces the fallback entirely, so its host name comes from
                // the stored JSON, not from the argument.
                info = new Gson().fromJson(configStr, WebMailLoginInfo.class);
            } catch (Exception e) {
                LogUtil.logDebug("error", e.getMessage());
            }
        }
        return info;
    }

    public static void storeWebLoginConfig(String hostName, String config) {
        Context context = ZhangdanApplication.getInstance();
        saveWebLoginConfig(context, hostName, config);
    }
}
