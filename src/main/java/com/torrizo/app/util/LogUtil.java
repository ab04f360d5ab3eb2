/*
 * Provides info, debug, warning and error logging methods whose bodies are empty.
 */
package com.torrizo.app.util;

public class LogUtil {

	public static void logInfo(String tag, String info) {
	}
	
	public static void logDebug(String tag, String info) {
	}

	public static void logWarn(String tag, String info) {
	}

	public static void logError(String tag, String info) {
	}

}
