/*
 * Keeps the SDK's Oauth2AccessToken and a separate set of qq_ login values in one preference file,
 * com_weibo_sdk_android. loadToken builds a new token object on each call and never returns null,
 * filling an empty token string and expiry 0 when nothing was saved. clearToken empties the whole
 * file, removing both sets together.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {
    public static void saveToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE)
                .edit();
        editor.putString("token", token.getToken());
        editor.putLong("expiresTime", token.getExpiresTime());
        editor.commit();
    }

    public static Oauth2AccessToken loadToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_PRIVATE);
        token.setToken(sharedPreferences.getString("token", ""));
        token.setExpiresTime(sharedPreferences.getLong("expiresTime", 0));
        return token;
    }

    public static void saveQqToken(Context context, String id, String token, String expires) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE)
                .edit();
        editor.putString("qq_openId", id);
        editor.putString("qq_token", token);
        // expires is read as seconds from now and stored as an absolute time in milliseconds:
        // "7200" at clock T stores T + 7,200,000. A null or empty value skips the put and keeps
        // any earlier qq_expires, while non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(expires))
            editor.putLong("qq_expires",
                    System.currentTimeMillis() + Long.parseLong(expires) * 1000);
        editor.commit();
    }

    public static void clearToken(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }
}
