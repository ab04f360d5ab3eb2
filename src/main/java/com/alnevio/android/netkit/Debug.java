package com.alnevio.android.netkit;

import android.util.Log;

/**
 * 网络库的调试日志, 由 NetKit.configure 打开
 */
public class Debug {
    public static boolean enabled = false;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }
}
