/*
 * Asks the server for its current time by posting the user id and device token as a form to
 * Config.baseUrl plus Config.sysDatePath. It then pulls the sysdate field out of the JSON reply,
 * and any failure along the way yields null.
 */
package com.u51.loggerkit.network;

import android.util.Log;

import com.u51.loggerkit.core.Config;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TimeApi {

    public static String fetchServerTime(String userId, String deviceToken) {
        // The trailing "?" stays in the URL, though the parameters travel in the POST body.
        String url = Config.baseUrl + Config.sysDatePath + "?";

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("token", deviceToken));

        String respStr = sendRequest(url, nvps);

        if (respStr == null) {
            return null;
        }

        Log.d("TimeApi", "" + respStr);

        return parseTime(respStr);
    }

    private static String parseTime(String json) {
        TimeResponse resp = TimeResponse.parse(json);
        return resp == null ? null : resp.getSysdate();
    }

    /**
     * Catches every exception, including IOException from postForm, and returns null, so callers
     * can't tell a network failure from a non-200 reply.
     */
    public static String sendRequest(String url, List<NameValuePair> nvps) {
        String json = null;
        try {
            Log.d("HTTP", url);
            if (nvps == null) {
                nvps = new ArrayList<NameValuePair>();
            }

            json = HttpClientHelper.postForm(url, nvps);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

}
