package com.torrizo.app.api;

import com.torrizo.app.data.model.http.CountResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's sign-in score: the reply's "count".
 */
public class ScoreApi {

    public static CountResponse fetchSignature(String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/user/get_sign_score.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            CountResponse response = new CountResponse();
            response.fillFromJson(json);
            response.setCount(json.optInt("count"));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
