/*
 * Supplies app and device details to the network library through its AppInfo interface. Three
 * values are fixed strings, and device model and OS version come from android.os.Build. The rest
 * are read from the DataManager singleton on each call.
 */
package com.torrizo.app.common.model;

import android.os.Build;

import com.alnevio.android.netkit.data.AppInfo;
import com.torrizo.app.util.DataManager;

public class DeviceInfoProvider implements AppInfo {

    @Override
    public String getAppId() {
        return "1";
    }

    @Override
    public String getAppType() {
        return "1";
    }

    @Override
    public String getPlatform() {
        return "2";
    }

    @Override
    public String getUuid() {
        return DataManager.getInstance().getRandomUuid();
    }

    @Override
    public String getNetworkType() {
        // The network type is turned into a string by concatenation with an empty string.
        return DataManager.getInstance().getNetworkType() + "";
    }

    @Override
    public String getAppVersion() {
        return DataManager.getInstance().getAppVersion();
    }

    @Override
    public String getChannel() {
        return DataManager.getInstance().getChannel();
    }

    @Override
    public String getDeviceKey() {
        return DataManager.getInstance().getDeviceKey();
    }

    @Override
    public String getDeviceModel() {
        // Joins brand and model with a hyphen, giving BRAND-MODEL.
        return android.os.Build.BRAND + "-" + Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String getSequence() {
        return DataManager.getInstance().getSequence();
    }
}
