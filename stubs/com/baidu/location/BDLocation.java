/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served). There is no positioning
 * service: a listener hears of a location only when one has been set with LocationClient.setLocation
 * (a test's own call).
 */
package com.baidu.location;

public class BDLocation {

    private String province;

    private String city;

    private double latitude;

    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
