package com.cytalin.camerasdk.utils;

import android.util.Log;

/**
 * The camera SDK's log.
 */
public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
