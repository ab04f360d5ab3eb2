/*
 * Supplies a user ID and token as strings, and NetKit keeps one instance after configure.
 */
package com.alnevio.android.netkit.data;

public interface Credentials {

    public String getUserId();

    public String getToken();

}
