/*
 * Key-value strings in the bank_service preference file: writes trim the value and store an empty
 * string for null, reads pass the stored value (null when absent) through
 * CommonMethod.nullToEmpty, and clearBankService removes every entry.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;

import com.torrizo.app.util.CommonMethod;

public class BankServicePrefs {
    public static String getBankServiceValue(Context context, String key) {
        return CommonMethod.nullToEmpty(PrefsHelper.getString(context, "bank_service", key, null));
    }

    public static void setBankServiceValue(Context context, String key, String value) {
        PrefsHelper.putString(context, "bank_service", key, value == null ? "" : value.trim());
    }

    public static void clearBankService(Context context) {
        context.getSharedPreferences("bank_service", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
