/*
 * Global switch, off by default, that Logger reads on every call.
 */
package com.alnevio.android.uikit;

/**
 * 日志配置
 * 
 */
public class LogConfig {
	public static boolean debugEnabled = false;

	public static void setDebugEnabled(boolean debugEnabled) {
		LogConfig.debugEnabled = debugEnabled;
	}
}
