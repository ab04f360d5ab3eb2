package com.torrizo.app.api;

import com.torrizo.app.data.model.ResultResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wealth-account points (the reply's result.rp).
 */
public class FortuneApi {

    public static ResultResponse queryFortune(UserInfo userInfo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userInfo.getUserId()));
        params.add(new BasicNameValuePair("token", userInfo.getToken()));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/fortune/query_rp.ashx?", params);
        return result == null ? null : ResultResponse.parse(result);
    }
}
