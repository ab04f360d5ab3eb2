/*
 * Builds the fortune home config query from the current user, the device MAC address, the last
 * known province and city, and the screen size, and returns the result of ApiRequest.get for it.
 * Location parameters are added only when a location manager exists and has a location with those
 * fields filled.
 */
package com.torrizo.app.fortune.homepage.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HomeConfigUrlBuilder.java
 * 
 * @ClassName HomeConfigUrlBuilder
 * @Description Queries the fortune home config with user, location and screen
 *              size parameters.
 */
public class HomeConfigUrlBuilder {

    public static String buildUrl() {
        String baseUrl = ApiUrls.baseUrl + "/configcenter-web/fortune/getAll.do?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Requires a current user, since its id and token are read without a null check.
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        params.add(new BasicNameValuePair("user_id", user.getUserId()));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("mac", DeviceInfo.macAddress));

        // When getExistingInstance gives null, no location is read and the province and city
        // parameters are left out.
        BaiduLocationManager locationManager = BaiduLocationManager.getExistingInstance();
        BDLocation bdLocation = null;
       
        if( null != locationManager ){
            bdLocation = locationManager.getLastLocation();
        }
        
        String province = null;
        String city = null;
        if (null != bdLocation) {
            province = bdLocation.getProvince();
            city = bdLocation.getCity();
        }
        
        // Empty or null names are skipped rather than sent as blank values.
        if (!TextUtils.isEmpty(province)) {
            params.add(new BasicNameValuePair("province", province));
        }

        if (!TextUtils.isEmpty(city)) {
            params.add(new BasicNameValuePair("city", city));
        }
        
        WindowManager window = (WindowManager)ZhangdanApplication.getInstance()
                                                                .getApplicationContext()
                                                                .getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        int width = display.getWidth();// 宽度 px
        int height = display.getHeight();// 高度 px
        
        // Height comes first, so a portrait screen 1080 px wide and 1920 px high sends
        // size=1920x1080.
        params.add(new BasicNameValuePair("size", height + "x" + width));
        
        // Parameter order is user_id, token and mac, then province and city when present, then
        // size.
        return ApiRequest.get(baseUrl, params);

    }
    
    
    

}
