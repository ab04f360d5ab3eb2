/*
 * Gathers telephony, build, Wi-Fi, screen and root details into public static fields that other
 * code reads after collectDeviceInfo has run. Until then the fields hold empty strings, except
 * softwareVersion, which is null. collectDeviceInfo sets them one after another. Root is judged by
 * two helpers: running which for su, and looking for the binary in a fixed list of directories.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

public class DeviceInfo {
	public static String deviceId = "";
	public static String subscriberId = "";
	public static String model = "";
	public static String brand = "";
	public static String softwareVersion;
	public static String phoneNumber = "";
	public static boolean rooted = false;
	public static String screenSize = "";
	public static String macAddress = "";
	public static String deviceModel = "";
	public static String sdkVersion = "";
	public static String releaseVersion = "";
	public static int cachedInt = -1;
	public static String networkCountryIso = "";
	public static String networkOperator = "";
	public static String networkOperatorName = "";
	public static String networkInfo = "";

	public static void collectDeviceInfo(Context mContext) {
		// Any exception, such as a denied permission, a missing service or a null WifiInfo, is
		// printed and swallowed; fields set before it keep their new values and the rest keep
		// their old ones.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);

			deviceId = telephonyManager.getDeviceId();
			subscriberId = telephonyManager.getSubscriberId();
			model = Build.MODEL;
			brand = Build.BRAND;
			phoneNumber = telephonyManager.getLine1Number();
			softwareVersion = telephonyManager.getDeviceSoftwareVersion();

			networkCountryIso = telephonyManager.getNetworkCountryIso();
			networkOperator = telephonyManager.getNetworkOperator();
			networkOperatorName = telephonyManager.getNetworkOperatorName();
			networkInfo = CommonMethod.getDeviceIdentifier(mContext);

			// hasBinary only scans its directory list when the which probe finds nothing.
			rooted = isRooted() || hasBinary("su");
			deviceModel = Build.MODEL;
			sdkVersion = Build.VERSION.SDK;
			releaseVersion = Build.VERSION.RELEASE;

			WifiManager wifiManager = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			macAddress = info.getMacAddress();

			// 收集屏幕尺寸信息
			if (mContext instanceof Activity) {
				// Screen size needs an Activity's window manager, so with any other Context
				// screenSize keeps its previous value.
				screenSize = getScreenSize((Activity) mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getScreenSize(Activity activity) {
		String screenSize = "";

		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Height comes first: a portrait 1080 by 1920 display gives "1920*1080".
		screenSize = h + "*" + w;

		return screenSize;
	}

	public static boolean isRooted() {
		boolean flag = false;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("/system/xbin/which su");
			// One byte of output means which printed a path; no output, or any failure to start or
			// read the process, counts as not rooted.
			flag = process.getInputStream().read() != -1;
		} catch (Exception e) {
			flag = false;
		} finally {
			if (process != null) {
				try {
					process.destroy();
				} catch (Exception e) {

				}
			}
		}
		return flag;
	}

	public static boolean hasBinary(String binaryName) {
		String paths[] = { "/sbin/", "/system/bin/", "/system/xbin/",
				"/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
				"/system/bin/failsafe/", "/data/local/" };
		boolean result = false;
		for (String path : paths) {
			// Each prefix gets the name appended, as in /system/xbin/su, and the loop stops at the
			// first file that exists.
			File file = new File(path + binaryName);
			if (file.exists()) {
				result = true;
				break;
			}
		}
		return result;
	}
}
