package com.torrizo.app.api;

import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertise image shown on the bill tab, by placement type: its image, link and text.
 */
public class AdvertiseImageApi {

    public static PageInfo fetchAdvertiseImage(String userId, int type) {
        return parseAdvertiseImage(requestDefaultApp(userId, type));
    }

    /**
     * The raw reply, so callers can keep it and parse it later.
     */
    public static String requestDefaultApp(String userId, int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        return ApiRequest.get(ApiUrls.baseUrl + "/service/sys/advertise_image.ashx?", params);
    }

    /**
     * Null for empty or unparsable JSON.
     */
    public static PageInfo parseAdvertiseImage(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            PageInfo info = new PageInfo();
            info.fillFromJson(obj);
            info.setTitle(obj.optString("title"));
            info.setSummary(obj.optString("summary"));
            info.setContent(obj.optString("content"));
            info.setLink(obj.optString("link"));
            info.setImageUrl(obj.optString("image_url"));
            info.setImageName(obj.optString("image_name"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
