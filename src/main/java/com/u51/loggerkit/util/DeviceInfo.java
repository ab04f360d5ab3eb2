/*
 * Gathers identifiers and properties of the device into public static fields, so other code reads
 * them after collect has run. collect fills the fields from the telephony service, Build
 * constants, the Wi-Fi service and the current display. It decides rooted through two separate
 * checks: checkSuByWhich runs the which command, and binaryExists probes eight fixed directories
 * for the file.
 */
package com.u51.loggerkit.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.u51.loggerkit.core.Config;

import java.io.File;

/**
 * 收集设备信息
 */
public class DeviceInfo {

    //手机IMEI（国际移动设备识别码 )
    public static String imei = "";

    //手机IMSI （国际移动用户识别码)
    public static String imsi = "";
    public static String model = "";
    public static String brand = "";
    public static String phoneNumber = "";
    public static boolean rooted = false;

    //分辨率
    public static String resolution = "";

    //Wifi的Mac地址
    public static String macAddress = "";
    public static String deviceModel = "";
    public static String sdkVersion = "";
    public static String osRelease = "";
    /**
     * Unlike the other string fields, softwareVersion starts as null rather than "".
     */
    public static String softwareVersion;
    /**
     * collect never assigns code, so that call leaves it at -1.
     */
    public static int code = -1;
    public static String networkCountryIso = "";
    public static String networkOperator = "";
    public static String networkOperatorName = "";
    public static String logDeviceId = "";

    /**
     * All steps run in one try block, so the first exception skips every later assignment. For
     * example, a missing permission on a telephony call raises SecurityException; fields set
     * before it keep their new values and the rest keep their old ones.
     */
    public static void collect(Context context) {
        try {
            TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonymanager.getDeviceId();
            imsi = telephonymanager.getSubscriberId();

            model = android.os.Build.MODEL;
            brand = android.os.Build.BRAND;
            phoneNumber = telephonymanager.getLine1Number();
            softwareVersion = telephonymanager.getDeviceSoftwareVersion();

            networkCountryIso = telephonymanager.getNetworkCountryIso();
            networkOperator = telephonymanager.getNetworkOperator();
            networkOperatorName = telephonymanager.getNetworkOperatorName();

            // Copies Config.deviceId as it is at this call; a later change to Config is not
            // reflected here.
            logDeviceId = Config.deviceId;

            // The two checks short-circuit, so binaryExists runs only when the which check returns
            // false.
            rooted = checkSuByWhich() || binaryExists("su");

            deviceModel = android.os.Build.MODEL;
            sdkVersion = android.os.Build.VERSION.SDK;
            osRelease = android.os.Build.VERSION.RELEASE;

            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo winfo = mWifiManager.getConnectionInfo();
            macAddress = winfo.getMacAddress();

            // resolution needs an Activity's window manager; with any other Context it keeps its
            // previous value.
            if (context instanceof Activity) {
                resolution = getResolution((Activity) context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getResolution(Activity activity) {
        //手机分辨率显示尺寸
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        // Height comes first, e.g. a display 1080 wide and 1920 high gives "1920*1080".
        return height + "*" + width;
    }

    /**
     * Runs the which command and reports true when it prints a path for su; an exception
     * while starting it gives false.
     */
    public static boolean checkSuByWhich() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("/system/xbin/which su");
            if (process != null)
                return process.getInputStream().read() != -1;
        } catch (Exception e) {
            return false;
        } finally {
            // Destroying in finally ends the child process whether the read returned or threw.
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {

                }
            }

        }
        // Reached only when exec gave a null process.
        return false;
    }

    public static boolean binaryExists(String binaryName) {
        // Each directory ends in a slash because the name is appended directly. For "su" the first
        // path tested is "/sbin/su", and the loop returns true at the first path that exists.
        String[] binDirs = new String[8];
        binDirs[0] = "/sbin/";
        binDirs[1] = "/system/bin/";
        binDirs[2] = "/system/xbin/";
        binDirs[3] = "/data/local/xbin/";
        binDirs[4] = "/data/local/bin/";
        binDirs[5] = "/system/sd/xbin/";
        binDirs[6] = "/system/bin/failsafe/";
        binDirs[7] = "/data/local/";

        for(String temp : binDirs){
            if(new File(temp + binaryName).exists()){
                return true;
            }
        }
        return false;
    }
}
