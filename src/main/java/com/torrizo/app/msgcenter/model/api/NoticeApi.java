package com.torrizo.app.msgcenter.model.api;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeApi {
    
    public static String getUnreadCount() {
        JSONObject data = new JSONObject();
        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (userInfo == null) {
            return "";
        }

        try {
            data.put("cmd", "NOTICE000002");
            data.put("userId", userInfo.getUserId() + "");
            data.put("token", "" + userInfo.getToken());            
            data.put("version", "1.0.0");            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", NBSJSONObjectInstrumentation.toString(data)));
        if (userInfo != null) {
            params.add(new BasicNameValuePair("user_id", userInfo.getUserId() + ""));
            params.add(new BasicNameValuePair("token", "" + userInfo.getToken()));
        }

        String url = ApiUrls.baseUrl + "/notice/notice_cmd/xv.htm?";
        String resultStr = ApiRequest.get(url, params);
        
        LogUtil.logDebug("NoticeService", "" + resultStr);
        return resultStr;
    }

    public static String getNotices(String lasttime, String pageSize, String dircFlag) {

        JSONObject data = new JSONObject();
        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (userInfo == null) {
            return "";
        }

        try {
            data.put("cmd", "NOTICE000001");
            data.put("userId", userInfo.getUserId() + "");
            data.put("token", "" + userInfo.getToken());
            data.put("lasttime", "" + lasttime);
            data.put("pageSize", "" + pageSize);
            data.put("version", "1.0.0");
            data.put("directionFlag",""+dircFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", NBSJSONObjectInstrumentation.toString(data)));
        if (userInfo != null) {
            params.add(new BasicNameValuePair("user_id", userInfo.getUserId() + ""));
            params.add(new BasicNameValuePair("token", "" + userInfo.getToken()));
        }

        String url = ApiUrls.baseUrl + "/notice/notice_cmd/xv.htm?";
        String resultStr = ApiRequest.get(url, params);
        
        LogUtil.logDebug("NoticeService", "" + resultStr);
        return resultStr;
    }

    public static String markAllRead() {
        JSONObject data = new JSONObject();
        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (userInfo == null) {
            return "";
        }

        try {
            data.put("cmd", "NOTICE000003");
            data.put("userId", userInfo.getUserId() + "");
            data.put("token", "" + userInfo.getToken());            
            data.put("version", "1.0.0");            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", NBSJSONObjectInstrumentation.toString(data)));
        if (userInfo != null) {
            params.add(new BasicNameValuePair("user_id", userInfo.getUserId() + ""));
            params.add(new BasicNameValuePair("token", "" + userInfo.getToken()));
        }

        String url = ApiUrls.baseUrl + "/notice/notice_cmd/xv.htm?";
        String resultStr = ApiRequest.get(url, params);
        
        LogUtil.logDebug("NoticeService", "" + resultStr);
        return resultStr;
    }
}
