/*
 * Requests the user's money settings and turns the reply into a DataListResponse of
 * UserMoneySetting items. getUserMoney sends token, user id, a fixed jv value and a timestamp.
 * parseUserMoney then reads the common fields and converts each "list" entry with the public
 * parseMoneyItem.
 */
package com.torrizo.app.api;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.UserMoneySetting;
import com.torrizo.app.data.model.http.DataListResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMoneyApi {
    private static final String TAG = "UserMoneyApi";

    public static DataListResponse getUserMoney(String userId, String token) {
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/service/user/get_user_money.ashx").append("?");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("jv", "1.22"));
        params.add(new BasicNameValuePair("_", "" + System.currentTimeMillis()));

        String result = ApiRequest.get(urlStr.toString(), params);
        // The "" prefix lets a null result be logged as "null".
        LogUtil.logDebug(TAG, "" + result);
        return parseUserMoney(result);
    }

    private static DataListResponse parseUserMoney(String result) {
        // Only a null reply yields null; JSON errors still return a response object.
        if (result == null)
            return null;

        // The response is created before parsing, so a JSON error still returns a non-null
        // response with whatever fields were read.
        DataListResponse response = new DataListResponse();
        List<UserMoneySetting> list = new ArrayList<UserMoneySetting>();
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(result);
            response.parseFromJson(object);
            if (object.has("list")) {
                JSONArray array = object.getJSONArray("list");
                int len = array.length();
                // The len > 0 test adds nothing beyond i < len; an empty array gives an empty item
                // list.
                for (int i = 0; len > 0 && i < len; i++) {
                    list.add(parseMoneyItem(array.getJSONObject(i)));
                }

                // Items are set only when "list" exists and every element parses. An error
                // mid-loop skips this call, so no items are set.
                response.setItems(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static UserMoneySetting parseMoneyItem(JSONObject object) {
        UserMoneySetting setting = new UserMoneySetting();
        // A bad value stops at that field. Fields read before it are kept, e.g. a non-numeric
        // amount leaves url and type unset.
        try {
            if (object.has("amount")) {
                setting.setAmount(object.getDouble("amount"));
            }

            if (object.has("url")) {
                setting.setUrl(object.getString("url"));
            }

            if (object.has("type")) {
                setting.setType(object.getString("type"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return setting;
    }
}
