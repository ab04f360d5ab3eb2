/*
 * Keeps one batch string and one float rate per currency type in the zhangdan_currency file; the
 * type number becomes the key text, so type 3 is key "3", and an unsaved rate reads 0.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;

public class CurrencyPrefs {

    public static void setBatch(Context context, String value) {
        PrefsHelper.putString(context, "zhangdan_currency", "batch", value);
    }

    public static String getBatch(Context context) {
        return PrefsHelper.getString(context, "zhangdan_currency", "batch", "");
    }

    public static void setCurrencyRate(Context context, int type, float value) {
        PrefsHelper.putFloat(context, "zhangdan_currency", "" + type, value);
    }

    public static float getCurrencyRate(Context context, int type) {
        return PrefsHelper.getFloat(context, "zhangdan_currency", "" + type, 0f);
    }

}
