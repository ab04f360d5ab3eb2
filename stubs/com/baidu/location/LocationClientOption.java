/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served). There is no positioning
 * service: a listener hears of a location only when one has been set with LocationClient.setLocation
 * (a test's own call).
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;

    int scanSpan;

    String addrType;

    String coorType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
