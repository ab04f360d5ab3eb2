package com.torrizo.app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.data.prefs.AppConfigStore;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's server-side configuration: fetched, stored as JSON in AppConfigStore, and parsed
 * back; the repay ways the app offers; and the advertise configuration.
 */
public class AppConfigApi {

    /**
     * Fetches the config and stores its JSON when the reply's code is 0.
     */
    public static AppConfig fetchAppConfig(Context context, String userId, String token) {
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/sys/app_config.ashx?", userParams(userId, token));
        AppConfig config = parseAppConfig(result);
        if (config != null && config.getCode() == 0) {
            AppConfigStore.setAppConfig(result);
        }
        return config;
    }

    /**
     * Null for empty or unparsable JSON.
     */
    public static AppConfig parseAppConfig(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            AppConfig config = new Gson().fromJson(json, AppConfig.class);
            if (config != null) {
                config.fillFromJson(new JSONObject(json));
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The repay ways (channels) the server offers, in the reply's order.
     */
    public static List<BillStatement> fetchAppRepayInfo(String userId, String token) {
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/sys/app_repay_info.ashx?", userParams(userId, token));
        if (result == null) {
            return null;
        }
        try {
            JSONArray list = new JSONObject(result).optJSONArray("list");
            List<BillStatement> ways = new ArrayList<BillStatement>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                BillStatement way = new BillStatement();
                way.setId(obj.optInt("id"));
                way.setBankName(obj.optString("bank_name"));
                way.setCardNo(obj.optString("card_no"));
                way.setBankCode(obj.optString("bank_code"));
                way.setCardType(obj.optString("card_type"));
                way.setHolderName(obj.optString("holder_name"));
                way.setPhone(obj.optString("phone"));
                way.setRemark(obj.optString("remark"));
                way.setYear(obj.optInt("priority"));
                way.setMonth(obj.optInt("app_type"));
                way.setPageIndex(obj.optInt("page_index"));
                way.setPageCount(obj.optInt("status"));
                ways.add(way);
            }
            return ways;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the advertise configuration and keeps it for the bill tab's banner.
     */
    public static void fetchAdvertResult(Context context, String userId, String token) {
        String advertise = AdvertiseImageApi.requestDefaultApp(userId, 0);
        if (advertise != null) {
            AppPreferences.setActivityConfigAdvertise(context, advertise);
        }
    }

    private static List<NameValuePair> userParams(String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        return params;
    }
}
