/*
 * Android log wrappers that print only while LogConfig.debugEnabled is true, checking the flag on
 * each call.
 */
package com.alnevio.android.uikit;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        if (LogConfig.debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (LogConfig.debugEnabled) {
            Log.i(tag, message);
        }
    }
}
