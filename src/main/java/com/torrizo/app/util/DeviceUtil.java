/*
 * Static device helpers: network availability, a per-install UUID kept in a file from FileStorage,
 * the app's version name and code from PackageManager, and dp-to-pixel conversion.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.torrizo.app.image.FileStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.UUID;

public class DeviceUtil {
    /**
     * A null context or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the first line of the device-id file. If the file is missing, blank or unreadable, a
     * new random UUID is made, written to the file and returned.
     */
    public static String getOrCreateUuid(Context context) {
        File deviceIdFile = FileStorage.getDeviceIdFile(context);

        // Read file first
        String uuid = null;
        if (deviceIdFile.exists()) {
            try {
                InputStreamReader dataIn = new InputStreamReader(
                        new FileInputStream(deviceIdFile));
                BufferedReader br = new BufferedReader(dataIn);
                uuid = br.readLine();
                dataIn.close();
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any failure to read leaves uuid null, which also leads to a new UUID.
        if (TextFormatUtils.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
            try {
                FileWriter fileWriter = new FileWriter(deviceIdFile);
                fileWriter.write(uuid);
                fileWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return uuid;
    }

    /**
     * 获取应用版本名称
     * 
     * @param context
     */
    public static String getVersionName(Context context) {
        PackageManager pk = context.getPackageManager();
        try {
            PackageInfo pi = pk.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取应用版本号
     * 
     * @param context
     */
    public static int getVersionCode(Context context) {
        PackageManager pk = context.getPackageManager();
        try {
            PackageInfo pi = pk.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // Gives 0 if the package lookup fails.
            return 0;
        }
    }

    /**
	 * dp转px
	 * 
	 * @param context
	 * @param dpValue
	 */
	public static int dp2px(Context context, int dpValue) {
		if (context == null) {
			return 0;
		}
		// The result is truncated by the int cast. Example: 5 dp at density 1.5 is 7.5 px,
		// returned as 7; 16 dp at density 2.0 gives 32.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, context.getResources().getDisplayMetrics());
	}
}
