/*
 * Takes a location fix for UnionPayRecordActivity and stores usable coordinates on it. When the
 * province name ends in the province or city suffix, it also saves the city and coordinates
 * application-wide and starts a record query.
 */
package com.torrizo.app.activities.unionpay;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.location.BaiduLocationManager;

class RecordLocationCallback implements BaiduLocationManager.LocationCallback {

    final UnionPayRecordActivity activity;

    RecordLocationCallback(UnionPayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(BDLocation location, double longitude,
        double latitude, String address) {
        if (location != null) {
            String province = location.getProvince();
            Log.d("UnionPayRecordActivity", "省份: " + province + " longtitude: "
                + longitude + " latitude: " + latitude);
            // Goes on when at least one coordinate is 0.000001 or more. For example, latitude 0
            // with longitude 116.4 passes, but both negative does not.
            if (!(latitude < 0.000001) || !(longitude < 0.000001)) {
                activity.latitude = latitude;
                activity.longitude = longitude;
                // A province such as 江苏省 becomes 江苏. Names of two characters or fewer, or with any
                // other ending, store the coordinates but start no query.
                if (!TextUtils.isEmpty(province) && province.length() > 2
                    && (province.endsWith("省") || province.endsWith("市"))) {
                    String substring = province.substring(0,
                        province.length() - 1);
                    Log.d("UnionPayRecordActivity", "substring:" + substring + " city: "
                        + address);
                    ZhangdanApplication.setCity(substring);
                    ZhangdanApplication.setLatitude(latitude);
                    ZhangdanApplication.setLongitude(longitude);
                    // The activity's city gets the address argument, not the trimmed province.
                    activity.city = address;
                    activity.queryRecords(activity.defaultFilter, "", activity.reload);
                }
            }
        }
    }

}
