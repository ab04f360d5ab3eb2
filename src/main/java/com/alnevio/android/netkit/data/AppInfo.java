package com.alnevio.android.netkit.data;

public interface AppInfo {
    String getAppId();

    String getAppType();

    String getPlatform();

    String getUuid();

    String getNetworkType();

    String getAppVersion();

    String getChannel();

    String getDeviceKey();

    String getDeviceModel();

    String getOsVersion();

    String getSequence();
}
