/*
 * Caches the last known position in the discount preference file with a save time and returns it
 * as a UserProfile only while recent. saveLocation writes all five entries in one commit.
 * getLocation gives null when lat, lng or city is blank or when the save is older than four hours.
 * getCity reads the city with no age check.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.torrizo.app.data.model.UserProfile;
import com.torrizo.app.util.CommonMethod;

public class LocationPrefs {

    public static UserProfile getLocation(Context context) {

        UserProfile userProfile = null;
        SharedPreferences spsvr = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        String lat = spsvr.getString("lat", null);
        String lng = spsvr.getString("lng", null);
        String city = spsvr.getString("city", null);
        String province = spsvr.getString("province", null);
        // Province may be null or blank and still passes; only the other three entries are
        // required.
        if (!CommonMethod.isBlank(lat) && !CommonMethod.isBlank(lng)
                && !CommonMethod.isBlank(city)) {
            long locationTime = spsvr.getLong("location_time", 0);
            // With no stored time the default 0 makes the interval equal to the current epoch
            // time, so the cache is rejected.
            long interval = System.currentTimeMillis() - locationTime;
            // 超过4小时，不认为是有效
            if (interval > DateUtils.DAY_IN_MILLIS / 6) {
                return null;
            }

            userProfile = new UserProfile();
            // Coordinates were stored as text through string concatenation, so Double.valueOf
            // parses them back.
            userProfile.setLatitude(Double.valueOf(lat));
            userProfile.setLongitude(Double.valueOf(lng));
            userProfile.setCity(city);
            userProfile.setProvince(province);
        }
        return userProfile;
    }

    public static String getCity(Context context) {
        SharedPreferences spsvr = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        return spsvr.getString("city", "");
    }

    public static void saveLocation(Context context, double lat, double lng, String city,
            String province) {
        context.getSharedPreferences("discount", Context.MODE_PRIVATE).edit()
                .putString("lat", "" + lat)
                .putString("lng", "" + lng).putString("city", city)
                .putString("province", province)
                .putLong("location_time", System.currentTimeMillis()).commit();
    }
}
