package com.torrizo.app.common.activityconfig.api;

import com.google.gson.Gson;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.common.activityconfig.model.ActivityConfigResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

/**
 * Fetches the marketing activity configuration.
 */
public class ActivityConfigLoader {

    /** Null when the request or its parsing failed. */
    public static ActivityConfigResponse loadActivityConfig() {
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/sys/activity_config.ashx?", new ArrayList<NameValuePair>());
        if (result == null) {
            return null;
        }
        try {
            return new Gson().fromJson(result, ActivityConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
