/*
 * Static shortcuts that read or write one float or boolean in a named, app-private
 * SharedPreferences file. Each call opens the file by name.
 */
package com.alnevio.antiharasscontacts.a.b;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences getPrefs(Context aCtx, String aPrefsName) {
        return aCtx.getSharedPreferences(aPrefsName, Context.MODE_PRIVATE);
    }

    public static  float getFloat(Context aCtx, String aPrefsName, String aPreferenceName, float aDefValue) {
        SharedPreferences prefs = getPrefs(aCtx, aPrefsName);
        // Returns aDefValue when the key is absent.
        return prefs.getFloat(aPreferenceName, aDefValue);
    }

    public static void putFloat(Context aCtx, String aPrefsName, String aPreferenceName, float aValue) {
        // commit() writes synchronously, so the caller blocks until the value is persisted; its
        // boolean result is discarded.
        getPrefs(aCtx, aPrefsName).edit().putFloat(aPreferenceName, aValue).commit();
    }

    public static  boolean getBoolean(Context aCtx, String aPrefsName, String aPreferenceName, boolean aDefValue) {
        SharedPreferences prefs = getPrefs(aCtx, aPrefsName);
        return prefs.getBoolean(aPreferenceName, aDefValue);
    }

    public static void putBoolean(Context aCtx, String aPrefsName, String aPreferenceName, boolean aValue) {
        getPrefs(aCtx, aPrefsName).edit().putBoolean(aPreferenceName, aValue).commit();
    }
	
	
}
