package com.torrizo.app.api;

import android.content.Context;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.CommonMethod;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this device with the push service for the user: the push client id, or a push
 * channel's device token.
 */
public class PushDeviceApi {

    public static boolean addDevice(Context context, String userId, String token, String clientId) {
        List<NameValuePair> params = userParams(context, userId, token);
        params.add(new BasicNameValuePair("client_id", clientId));
        BaseResponse response = BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/push/add_device.ashx", params));
        return response != null && response.getCode() == 0;
    }

    public static boolean registerDeviceToken(Context context, String userId, String token, String deviceToken, String channel) {
        List<NameValuePair> params = userParams(context, userId, token);
        params.add(new BasicNameValuePair("device_token", deviceToken));
        params.add(new BasicNameValuePair("push_channel", channel));
        BaseResponse response = BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/push/register_token.ashx", params));
        return response != null && response.getCode() == 0;
    }

    private static List<NameValuePair> userParams(Context context, String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("udid", CommonMethod.getDeviceIdentifier(context)));
        return params;
    }
}
