package com.torrizo.app.fortune.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client of the command gateway: posts {cmd, version, userId, token, data} as the "data" form
 * field and parses the answer into the given type. It blocks, so it runs off the main thread, and
 * returns null when nothing usable came back.
 */
public class ApiClient<T> {

    public T request(String url, String command, String version, Object params, Class<T> type) {
        return request(url, command, version, params, type, null);
    }

    public T request(String url, String command, String version, Object params, Class<T> type,
                     Map<String, Object> header) {
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.addProperty("cmd", command);
        body.addProperty("version", version);
        // The signed-in user, when there is one, is sent with every command.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (null != user) {
            body.addProperty("userId", user.getUserId());
            body.addProperty("token", user.getToken());
        }
        if (null != params) {
            body.add("data", gson.toJsonTree(params));
        }
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("data", gson.toJson(body)));

        HashMap<String, String> headers = null;
        if (null != header) {
            headers = new HashMap<String, String>();
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                if (null != entry.getValue()) {
                    headers.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        String response = ApiRequest.post(url, form, headers);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return gson.fromJson(response, type);
        } catch (Exception e) {
            LogUtil.logDebug("ApiClient", Log.getStackTraceString(e));
            return null;
        }
    }
}
