package com.cytalin.face.livenessdetectorsdk.util.tools;

import android.util.Log;

/**
 * The liveness SDK's log: android.util.Log under the SDK's levels.
 */
public class Logger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void fatal(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
