package com.torrizo.app.api;

import com.torrizo.app.data.model.OptionItem;
import com.torrizo.app.data.model.OptionListResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts bound to the user (mobile, QQ, WeChat, Weibo, ...): one option per account type,
 * with the type as title, the bound account's name as value, and selected when it is bound.
 */
public class UserBindApi {

    public static OptionListResponse loadUserBind(String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/user/get_bind_list.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            OptionListResponse response = new OptionListResponse();
            response.fillFromJson(json);
            List<OptionItem> items = new ArrayList<OptionItem>();
            JSONArray list = json.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                OptionItem item = new OptionItem();
                item.setTitle(obj.optString("name"));
                item.setValue(obj.optString("nick_name"));
                item.setSelected(obj.optInt("is_bind") == 1);
                items.add(item);
            }
            response.setItems(items);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
