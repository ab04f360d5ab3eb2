/*
 * Holds the logger's process-wide settings as static fields that other classes read directly,
 * filled once by init. Device id, version and channel come from the device and package first; then
 * any non-empty LogOptions value replaces them or the endpoint defaults. The device id prefers the
 * telephony id, then a UUID kept in a DeviceId file, and creates that UUID when neither exists.
 */
package com.u51.loggerkit.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.u51.loggerkit.core.appender.FileAppender;
import com.u51.loggerkit.util.SessionManager;
import com.u51.loggerkit.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.conn.ssl.AbstractVerifier;

public class Config {

	public static AbstractVerifier verifier;
	public static String sysDatePath = "/service/sys/get_sysdate.ashx";
	public static String baseUrl = "https://www.statement-service.example";
	public static String logUrl = "https://www.applog-service.example/applog/log/action/up.ashx";
	public static String binaryLogUrl = "https://www.applog-service.example/applog/log/action/binaryup.ashx";
	public static String appKey = "";
	public static String fileSuffix = "";
	public static String appId = "";
	public static long uploadThreshold = 0;

	/**
	 * Set by init from the device and package, then replaced by any non-empty LogOptions value.
	 */
	public static String deviceId = "";
	public static String versionName = "";
	public static String channel = "";
	public static String osVersion = "";
	public static String extraKey = "";

	/**
	 * Last coordinates passed to Logger.logWithLocation; zero until then.
	 */
	public static double latitude = 0;
	public static double longitude = 0;

	/**
	 * The server-time endpoint, baseUrl + sysDatePath once init has run.
	 */
	public static String timeUrl = baseUrl + sysDatePath;
	/**
	 * The last active time of the session, kept by SessionManager; 0 until it is loaded.
	 */
	public static long lastActiveTime = 0;

	public static void init(Context context, AbstractVerifier verifier,
			LogOptions options) {
		Config.verifier = verifier;

		SessionManager.refreshSession(context);

		// The device-derived values are set before the option checks so a non-empty option can
		// replace them, while empty options leave them as they are.
		deviceId = nullToEmpty(getOrCreateDeviceUuid(context));
		versionName = getVersionName(context);
		channel = nullToEmpty(getChannel(context));
		osVersion = "1";
		extraKey = "2";

		if (null != options) {
			if (!TextUtils.isEmpty(options.getBaseUrl())) {
				Config.baseUrl = options.getBaseUrl();
			}
			if (!TextUtils.isEmpty(options.getSysDatePath())) {
				Config.sysDatePath = options.getSysDatePath();
			}
			if (!TextUtils.isEmpty(options.getLogUrl())) {
				Config.logUrl = options.getLogUrl();
			}
			if (!TextUtils.isEmpty(options.getBinaryLogUrl())) {
				Config.binaryLogUrl = options.getBinaryLogUrl();
			}
			if (!TextUtils.isEmpty(options.getAppKey())) {
				Config.appKey = options.getAppKey();
			}
			if (!TextUtils.isEmpty(options.getFileSuffix())) {
				Config.fileSuffix = options.getFileSuffix();
			}
			if (!TextUtils.isEmpty(options.getLogFileName())) {
				FileAppender.defaultFileName = options.getLogFileName();
			}
			if (!TextUtils.isEmpty(options.getDeviceId())) {
				Config.deviceId = options.getDeviceId();
			}
			if (!TextUtils.isEmpty(options.getVersionName())) {
				Config.versionName = options.getVersionName();
			}
			if (!TextUtils.isEmpty(options.getChannel())) {
				Config.channel = options.getChannel();
			}
			if (!TextUtils.isEmpty(options.getOsVersion())) {
				Config.osVersion = options.getOsVersion();
			}
			if (!TextUtils.isEmpty(options.getExtraKey())) {
				Config.extraKey = options.getExtraKey();
			}
			// A positive threshold becomes the session timeout in SessionManager, not
			// Config.uploadThreshold; zero or negative keeps the current timeout.
			if (options.getUploadThreshold() > 0) {
				SessionManager.sessionTimeout = options
						.getUploadThreshold();
			}

		}
		// Recomputed last so an overridden baseUrl or sysDatePath reaches the time endpoint.
		timeUrl = baseUrl + sysDatePath;
	}

	/**
	 * Returns the telephony device id, or an empty string for a null context or a null id.
	 */
	public static String getDeviceId(Context context) {
		if (context == null) {
			return "";
		}

		return nullToEmpty(((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Uses the telephony id when it is not blank. Otherwise it reads the first line of the
	 * DeviceId file; when that is missing, blank or unreadable, it generates a random UUID and
	 * writes it there so later calls return the same value. If the write fails, the new UUID is
	 * still returned but is not kept.
	 */
	public static String getOrCreateDeviceUuid(Context context) {
		String deviceId = getDeviceId(context);

		if (StringUtil.isBlank(deviceId)) {
			File deviceIdFile = getDeviceIdFile(context);
			deviceId = null;
			if (deviceIdFile.exists()) {
				InputStreamReader isr = null;
				BufferedReader reader = null;
				try {
					isr = new InputStreamReader(new FileInputStream(
							deviceIdFile));
					reader = new BufferedReader(isr);
					deviceId = reader.readLine();
					isr.close();
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (StringUtil.isBlank(deviceId)) {
				deviceId = UUID.randomUUID().toString();
				FileWriter writer = null;
				try {
					writer = new FileWriter(deviceIdFile);
					writer.write(deviceId);
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return deviceId;
	}

	/**
	 * Places DeviceId in an Android folder on external storage when that storage is mounted,
	 * creating the folder; otherwise uses the app cache directory.
	 */
	public static File getDeviceIdFile(Context context) {
		File file = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File appDir = new File(
					Environment.getExternalStorageDirectory(), "Android");
			if (!appDir.exists()) {
				appDir.mkdirs();
			}

			file = new File(appDir, "DeviceId");
		} else {
			File dir = context.getCacheDir();
			if (!dir.exists()) {
				dir.exists();
			}

			file = new File(dir, "DeviceId");
		}

		return file;
	}

	/**
	 * Reads the channel entry from the application meta-data. Returns null when there is no
	 * meta-data bundle and an empty string when the package lookup fails; init maps null to empty.
	 */
	public static String getChannel(Context context) {
		String channel = "";
		try {
			Bundle metaData = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData;
			channel = metaData == null ? null : metaData
					.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * Returns the package's versionName, or an empty string when the lookup fails; init does not
	 * map a null versionName to empty.
	 */
	public static String getVersionName(Context context) {
		String appVersion = "";
		final PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 * True only when a context is given and an active network reports itself available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			} else {
				return false;
			}
		}

		return false;
	}
}
