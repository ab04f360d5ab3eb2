/*
 * Fetches the platform configuration for the current user and parses it into a PlatformConfig with
 * Gson. It returns null when there is no user, the user lacks an id or token, the response is null
 * or empty, or the JSON fails to parse. Parse errors are logged, not thrown.
 */
package com.torrizo.app.common.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PlatformConfigLoader {

    public static PlatformConfig loadPlatformConfig() {

        PlatformConfig result = null;

        List<NameValuePair> params = new ArrayList<>();

        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        // Without both an id and a token, no request is sent at all.
        if (user != null && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getToken())) {

            params.add(new BasicNameValuePair("user_id", user.getUserId()));
            params.add(new BasicNameValuePair("token", user.getToken()));

            // The URL ends with '?', and the id and token are passed separately in params to
            // ApiRequest.get.
            String responseText = ApiRequest.get(new StringBuffer(ApiUrls.baseUrl)
                    .append("/configcenter-web/param/kvs.do").append("?").toString(), params);

            if (responseText != null) {
                LogUtil.logDebug("platconfig", "" + responseText);
                if (!TextUtils.isEmpty(responseText)) {
                    try {
                        Gson gson = new Gson();
                        result = gson.fromJson(responseText, PlatformConfig.class);
                    }

                    catch (Exception e) {
                        LogUtil.logDebug("error", Log.getStackTraceString(e));
                    }
                }
            }

        }

        return result;
    }

}
