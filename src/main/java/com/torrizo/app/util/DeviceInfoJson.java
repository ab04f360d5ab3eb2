/*
 * Builds the device description JSON: identifier, Wi-Fi MAC or a stored device key when the MAC is
 * empty, model with release, push client id, screen size in pixels and a nested carrier object
 * split from the subscriber string. A JSONException stops filling, and the partly filled object is
 * still returned.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torrizo.app.data.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJson {
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put("uuid", CommonMethod.getDeviceIdentifier(context));
            String macId = CommonMethod.getWifiMacAddress(context);
            // An empty MAC is replaced by DataManager's device key, so macid is filled whenever
            // that key is.
            deviceJson.put("macid", TextUtils.isEmpty(macId) ? DataManager.getInstance().getDeviceKey()
                    : macId);
            deviceJson.put("system_version", Build.MODEL + "," + Build.VERSION.RELEASE);
            deviceJson.put("device_token", AppPreferences.getCommonValue(context, "gexin_client_id"));
            deviceJson.put("system_name", "");
            // 收集屏幕尺寸信息
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            deviceJson.put("screen_width", dm.widthPixels);
            deviceJson.put("screen_height", dm.heightPixels);
            deviceJson.put("model", "android");

            JSONObject carrierJson = new JSONObject();
            String icc = CommonMethod.getImsi(context);
            carrierJson.put("allow_voip", 0);
            carrierJson.put("carrier_name", "");
            // MCC is the first three characters and MNC the next two: an input of 460001234567890
            // gives mcc 460 and mnc 00. Shorter strings leave the fields empty.
            carrierJson.put("mcc", icc.length() >= 3 ? icc.substring(0, 3) : "");
            carrierJson.put("mnc", icc.length() >= 5 ? icc.subSequence(3, 5) : "");
            carrierJson.put("icc", icc);
            deviceJson.put("carrier", carrierJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceJson;
    }
}
