/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served). There is no positioning
 * service: a listener hears of a location only when one has been set with LocationClient.setLocation
 * (a test's own call).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
