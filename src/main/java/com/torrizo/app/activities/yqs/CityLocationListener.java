/*
 * Takes a location fix and, when the reported province name is longer than two characters and ends
 * in the province or city suffix character, drops that last character and stores the name together
 * with the given coordinates on the application object. Any other result, including a null fix,
 * leaves the stored values unchanged.
 */
package com.torrizo.app.activities.yqs;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.location.BaiduLocationManager;

class CityLocationListener implements BaiduLocationManager.LocationCallback {

    final MoneyTreeFragment fragment;

    CityLocationListener(MoneyTreeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLocation(BDLocation bdLocation, double longtitude, double latitude, String address) {
        String cityName;
        if (bdLocation != null) {
            cityName = bdLocation.getProvince();
            Log.d("ServiceMainFragment", "省份: " + cityName);
            // Example: a five-character name ending in the suffix is stored as its first four
            // characters. A two-character name is skipped entirely, and so are the coordinates.
            if (!TextUtils.isEmpty(cityName) && cityName.length() > 2) {
                if (cityName.endsWith("省") || cityName.endsWith("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                    ZhangdanApplication.setCity(cityName);
                    ZhangdanApplication.setLatitude(latitude);
                    ZhangdanApplication.setLongitude(longtitude);
                    Log.d("ServiceMainFragment", "substring:" + cityName);
                }
            }
        }
    }
}
