package com.torrizo.app.api;

import com.torrizo.app.data.model.CheckVersionResult;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks whether a newer version of the app is out: upgrade (0 none), version, url, size, log and
 * date of the newest one. The common parameters carry this app's version and channel.
 */
public class CheckVersionApi {

    /** Null when the request or its parsing failed. */
    public static CheckVersionResult checkVersion() {
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/sys/check_version.ashx?", new ArrayList<NameValuePair>());
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            CheckVersionResult version = new CheckVersionResult();
            version.fillFromJson(obj);
            version.setUpgrade(obj.optInt("upgrade"));
            version.setVersion(obj.optString("version"));
            version.setUrl(obj.optString("url"));
            version.setSize(obj.optLong("size"));
            version.setLog(obj.optString("log"));
            version.setDate(obj.optString("date"));
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
