/*
 * Builds the User-Agent string once from the configured app version and the device build fields,
 * then returns that cached copy.
 */
package com.alnevio.android.netkit.data;

import android.os.Build;
import android.text.TextUtils;

import com.alnevio.android.netkit.NetKit;

public class UserAgent {
	private static String userAgent;

	/**
	 * Uses double-checked locking to build the string lazily. The result always contains the
	 * literal prefix, so it is never empty and the second check stops a rebuild.
	 */
	public static String getUserAgent() {
		if (TextUtils.isEmpty(userAgent)) {
			synchronized (UserAgent.class) {
				if (TextUtils.isEmpty(userAgent)) {
					userAgent = buildUserAgent();
				}
			}
		}
		return userAgent;
	}

	private static String buildUserAgent() {
		AppInfo appInfo = NetKit.getClientInfo();
		// If NetKit is not configured yet, the version is empty, and that empty version stays in
		// the cached string.
		String version = appInfo != null ? appInfo.getAppVersion() : "";
		String release = Build.VERSION.RELEASE;
		return "Acme_Client/" + version + "(" + Build.BRAND + "_"
				+ Build.MODEL + "; Android " + release + ")";
	}
}
