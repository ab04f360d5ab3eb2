/*
 * Typed wrappers over Android SharedPreferences, called with a file name and key by
 * AppPreferences, AppConfigStore, BankServicePrefs and CurrencyPrefs. Each getter opens the named
 * file in MODE_PRIVATE and returns defValue when the key is absent. Each setter and removeKey
 * opens an editor, applies one change and commits.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences getPrefs(Context context, String filename) {
        return context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return getPrefs(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // commit writes to disk before returning, and its boolean success result is dropped here.
        getPrefs(context, file).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return getPrefs(context, file).getLong(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        getPrefs(context, file).edit().putLong(key, value).commit();
    }

    public static float getFloat(Context context, String file, String key, float defValue) {
        return getPrefs(context, file).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String file, String key, float value) {
        getPrefs(context, file).edit().putFloat(key, value).commit();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        // Reading a key through a different type than it was stored with throws ClassCastException
        // from SharedPreferences.
        return getPrefs(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        getPrefs(context, file).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return getPrefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        getPrefs(context, file).edit().putBoolean(key, value).commit();
    }

    public static void removeKey(Context context, String file, String key) {
        getPrefs(context, file).edit().remove(key).commit();
    }
}
