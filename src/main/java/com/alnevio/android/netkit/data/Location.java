package com.alnevio.android.netkit.data;

public interface Location {
    double getLatitude2();

    double getLongitude2();

    String getCity2();

    String getAddress();
}
