package com.torrizo.app.api;

import com.torrizo.app.data.model.http.IdResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the user's push messages off (1) or on (0); the reply carries the setting's id.
 */
public class PushSettingApi {

    /** Null when the request or its parsing failed. */
    public static IdResponse setNoPush(String userId, String token, int noPush) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("no_push", String.valueOf(noPush)));
        String result = ApiRequest.post(ApiUrls.baseUrl + "/service/push/set_no_push.ashx", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            IdResponse response = new IdResponse();
            response.fillFromJson(obj);
            response.setId(obj.optInt("id"));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
