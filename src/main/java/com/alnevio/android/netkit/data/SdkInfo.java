/*
 * Exposes an integer version code, and NetKit holds one instance after configure.
 */
package com.alnevio.android.netkit.data;

public interface SdkInfo {
    public int getVersionCode();
}
