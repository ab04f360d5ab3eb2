/*
 * Receives location fixes for the container activity and saves a shortened city name and a
 * province name into its shared preferences. It stops the activity's location client once a city
 * has been recorded.
 */
package com.calvator.car.sdk.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ContainerActivityLocationListener implements BDLocationListener {

    final ContainerActivity activity;

    ContainerActivityLocationListener(ContainerActivity containeractivity) {
        activity = containeractivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        String city = location.getCity();
        if (city != null) {
            // The city is cut to its first three characters first, and only then is the fixed
            // suffix character removed.
            if (city.length() > 3) {
                city = city.substring(0, 3);
            }
            city = city.replace("\u5E02", "");
            activity.sp.edit().putString("city", city).commit();

            String province = location.getProvince();
            if (province != null) {
                province = province.replace("\u7701", "");
                activity.sp.edit().putString("provience", province).commit();
            }
            // The client is stopped only after a city arrives, so fixes that carry no city leave
            // it running.
            activity.locationClient.stop();
            return;
        }
    }
}
