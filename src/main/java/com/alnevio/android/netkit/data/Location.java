/*
 * Describes a position as longitude and latitude doubles plus province and city names, and NetKit
 * keeps one instance after configure.
 */
package com.alnevio.android.netkit.data;

public interface Location {
    double getLongitude();

    double getLatitude();

    String getProvince();

    String getCity();
}
