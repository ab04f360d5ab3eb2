/*
 * Thin wrappers over PrefsHelper's "common" store for the active time, random UUID and origin
 * channel. The channel pair uses the application instance instead of a passed-in context.
 */
package com.torrizo.app.util;

import android.content.Context;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

public class PrefsUtil {

	/**
	 * Returns 0 when no active time has been saved.
	 */
	public static long getActiveTime(Context context) {
		return PrefsHelper.getLong(context, "common", "active_time", 0L);
	}
	
	public static void setActiveTime(Context context, long value) {
		PrefsHelper.putLong(context, "common", "active_time", value);
	}
	
	/**
	 * Returns null when no UUID has been saved.
	 */
	public static String getRandomUuid(Context context) {
		return PrefsHelper.getString(context, "common", "random_uuid", null);
	}
	
	public static void setRandomUuid(Context context, String value) {
		PrefsHelper.putString(context, "common", "random_uuid", value);
	}
	
	public static void setOriginChannel(String value) {
		PrefsHelper.putString(ZhangdanApplication.getInstance(), "common", "origin_channel", value);
	}
	
	public static String getOriginChannel() {
		return PrefsHelper.getString(ZhangdanApplication.getInstance(), "common", "origin_channel", null);
	}
}
