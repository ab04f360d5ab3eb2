/*
 * Supplies the last known location to the network library through its Location interface. Each
 * getter reads BaiduLocationManager on every call. Province and city come back null when there is
 * no manager instance or it has no last location yet.
 */
package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.Location;
import com.torrizo.app.location.BaiduLocationManager;

public class LocationProvider implements Location {

    /**
     * Returns the longitude, or 0 when no manager or location exists.
     */
    @Override
    public double getLongitude() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        double longitude = 0;
        // Both checks are needed, because the manager may not exist and an existing manager may
        // have no location yet.
        if (locationManager != null && locationManager.getLastLocation() != null) {
            longitude = locationManager.getLastLocation().getLongitude();
        }

        return longitude;
    }

    /**
     * Returns the latitude, or 0 when no manager or location exists.
     */
    @Override
    public double getLatitude() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        double latitude = 0;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            latitude = locationManager.getLastLocation().getLatitude();
        }

        return latitude;
    }

    @Override
    public String getProvince() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        // A missing province is reported as null, not an empty string; getCity follows the same
        // rule.
        String province = null;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            province = locationManager.getLastLocation().getProvince();
        }
        return province;
    }

    @Override
    public String getCity() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        String city = null;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            city = locationManager.getLastLocation().getCity();
        }
        return city;
    }

}
