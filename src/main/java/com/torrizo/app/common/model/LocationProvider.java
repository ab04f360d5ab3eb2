package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.Location;
import com.torrizo.app.location.BaiduLocationManager;

public class LocationProvider implements Location {

    /**
     * Returns 0 when no manager or location exists. This method reads getLongitude, not
     * getLatitude.
     */
    @Override
    public double getLongitude() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        double latitude = 0;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            latitude = locationManager.getLastLocation().getLongitude();
        }

        return latitude;
    }

    /**
     * This one reads getLatitude, the swap of the method above.
     */
    @Override
    public double getLatitude() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        double longitude = 0;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            longitude = locationManager.getLastLocation().getLatitude();
        }

        return longitude;
    }

    /**
     * Returns the province, or null when no location is available.
     */
    @Override
    public String getProvince() {
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        String province = null;
        if (locationManager != null && locationManager.getLastLocation() != null) {
            province = locationManager.getLastLocation().getProvince();
        }
        return province;
    }

    /**
     * Returns the city, or null when no location is available.
     */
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
