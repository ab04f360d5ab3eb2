/*
 * Receives one Baidu location fix for the bridge, stops and releases the bridge's location
 * manager, then reports success or failure to the page.
 */
package com.torrizo.app.jsbridge;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.util.LogUtil;

class LocationResultListener implements BaiduLocationManager.LocationCallback {
    final WebJsBridge jsInterface;

    LocationResultListener(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onLocation(BDLocation location, double longitude,
                           double latitude, String city) {
        if (jsInterface.locationManager != null) {
            jsInterface.locationManager.stop();
            jsInterface.locationManager = null;
        }

        LogUtil.logDebug("Location", "lon " + longitude + ", lat " + latitude
                + ", city " + city);

        // Success needs both coordinates above 0.00001 and a non-empty city. A 0,0 fix, any
        // negative coordinate or an empty city goes to callbackLocationFailed.
        if (latitude > 0.00001 && longitude > 0.00001
                && !TextUtils.isEmpty(city)) {
            jsInterface.callbackLocation(location);
        } else {
            jsInterface.callbackLocationFailed();
        }
    }
}
