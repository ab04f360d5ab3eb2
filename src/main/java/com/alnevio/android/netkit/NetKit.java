/*
 * Holds process-wide settings in static fields: the debug flag, location, client info, credentials
 * and SDK info. configure sets all of them together, and static getters read them back for classes
 * such as UserAgent. Every getter returns null until configure has run. A later call to configure
 * replaces all five values at once.
 */
package com.alnevio.android.netkit;

import com.alnevio.android.netkit.data.AppInfo;
import com.alnevio.android.netkit.data.Credentials;
import com.alnevio.android.netkit.data.Location;
import com.alnevio.android.netkit.data.SdkInfo;

public class NetKit {
    private static Location location;
    private static AppInfo clientInfo;
    private static Credentials credentials;
    private static SdkInfo sdkInfo;

    public static Location getLocation() {
        return location;
    }

    public static AppInfo getClientInfo() {
        return clientInfo;
    }

    public static Credentials getCredentials() {
        return credentials;
    }

    public static SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    /**
     * Sets all five settings while holding the class lock, and a null argument leaves that getter
     * returning null. UserAgent caches a string built from the first client info it sees, so this
     * should run before the first user agent is built.
     */
    public static synchronized void configure(boolean debug,
                                              Location location, AppInfo clientInfo,
                                              Credentials credentials,
                                              SdkInfo sdkInfo) {
        Debug.enabled = debug;
        NetKit.location = location;
        NetKit.clientInfo = clientInfo;
        NetKit.credentials = credentials;
        NetKit.sdkInfo = sdkInfo;
    }
}
