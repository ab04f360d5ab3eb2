package com.torrizo.app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrizo.app.data.model.http.SplashImageInfo;
import com.torrizo.app.data.model.http.SplashImageList;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash images valid now for this display size ("W*H") and app version.
 */
public class SplashApi {

    /** Null when the request or its parsing failed. */
    public static SplashImageList getValidSplash(String display, String version, String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("display", display));
        params.add(new BasicNameValuePair("version", version));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/sys/splash_images.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            SplashImageList list = new SplashImageList();
            list.fillFromJson(obj);
            list.setTime(obj.optString("time"));
            List<SplashImageInfo> images = new Gson().fromJson(obj.optString("list", "[]"), new ImageListType().getType());
            list.setImages(images);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final class ImageListType extends TypeToken<List<SplashImageInfo>> {
    }
}
