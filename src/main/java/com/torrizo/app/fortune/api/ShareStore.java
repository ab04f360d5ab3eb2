package com.torrizo.app.fortune.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrizo.app.ZhangdanApplication;

/**
 * Strings the fortune module keeps between runs (its config, the cached home data, the popups not
 * to show again), in a preferences file of its own.
 */
public class ShareStore {
    private static final String PREFS_NAME = "fortune_store";

    private static SharedPreferences prefs() {
        return ZhangdanApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
