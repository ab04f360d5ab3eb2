/*
 * Builds request URLs and headers for the app's HTTP calls and hands them to HttpHelper. Each
 * public call appends a block of URL-encoded common parameters to the query string: fixed app and
 * platform ids, a sequence value, network type, app version, channel, device key, brand-model and
 * OS release. The exact set varies slightly per method. buildHeaders merges caller headers with
 * the logged-in user's Authorization and userId taken from AppGlobal. Failures are caught and
 * printed, so callers get null instead of an exception.
 */
package com.torrizo.app.http;

import android.util.Log;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.unionpay.UnionpayStatus;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Stateless static helpers; several methods add entries to the lists or maps passed in by the
 * caller.
 */
public class ApiRequest {

    private static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Device values are read once when the class loads and reused in every request's "model" and
     * "system_version" parameters.
     */
    public static final String brand = android.os.Build.BRAND;
    public static final String model = android.os.Build.MODEL;
    public static final String systemVersion = android.os.Build.VERSION.RELEASE;

    /**
     * Overload with no extra headers; buildHeaders still adds Authorization and userId when a user
     * summary exists.
     */
    public static String get(String url, List<NameValuePair> nvps) {
        return get(url, nvps, null);
    }

    /**
     * 调用get请求
     *
     * @param urlNoEx
     * @param nvps
     * @return
     */
    public static String get(String urlNoEx, List<NameValuePair> nvps, HashMap<String, String> headParams) {
        // urlEx starts as the bare URL so the log after the catch has a value even if building the
        // query throws.
        String urlEx = urlNoEx;
        String response = null;
        // buildCommonParams appends to nvps itself, so the caller's list ends up holding its own
        // pairs followed by the common ones, and all of them go into the query string; with nvps
        // null the query part is empty and the URL ends in a bare '?'.
        try {
            // 添加通用参数
            String commonParam = buildCommonParams(nvps);
            if (urlNoEx.contains("?")) {
                urlEx = urlNoEx + commonParam;
            } else {
                urlEx = urlNoEx + "?" + commonParam;
            }
            LogUtil.logDebug(TAG, "http getRequest url=" + urlEx);
            // HttpHelper.get returns the body for any status code, or a JSON string with code 607
            // when SSL peer verification fails.
            response = HttpHelper.get(urlEx, buildHeaders(headParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so failed calls are logged too, with response still null.
        LogUtil.logDebug(TAG, "http getRequest response=" + response + "@url=" + urlEx);
        return response;
    }

    /**
     * Caller entries are copied first, then Authorization ("encrypt " plus the token) and userId
     * from the current UserInfo summary are put over them, replacing any caller key of either
     * name. With no global instance or no summary, only the caller's headers are sent; with
     * neither, the array is empty.
     */
    public static Header[] buildHeaders(HashMap<String, String> headParams) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (headParams != null) {
            headers.putAll(headParams);
        }
        AppGlobal global = AppGlobal.getInstance();
        if (global != null) {
            UserInfo um = global.getSummary();
            if (um != null) {
                headers.put("Authorization", "encrypt " + um.getToken());
                headers.put("userId", um.getUserId());
            }
        }
        // 将所有请求的参数放入HTTP请求头部
        Set<Map.Entry<String, String>> se = headers.entrySet();
        // The array is sized from the entry set and filled by the running index i in HashMap
        // iteration order, so header order is unspecified.
        Header[] header = new Header[se.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : se) {
            header[i] = new BasicHeader(entry.getKey(), entry.getValue());
            i++;
        }
        return header;
    }

    /**
     * Appends eleven common pairs to nvps in place and returns the whole list form-encoded in
     * UTF-8 (pairs joined by '&', spaces as '+'). With nvps null it returns "" and adds nothing.
     * Because the list is mutated, calling it twice on one list sends every common key twice. The
     * squence value is read from DataManager.getRandomUuid on each call.
     */
    public static String buildCommonParams(List<NameValuePair> nvps) throws IOException, UnsupportedEncodingException {
        String commonParam = "";
        if (nvps != null) {
            nvps.add(new BasicNameValuePair("big_app_id", "1"));
            nvps.add(new BasicNameValuePair("app_id", "1"));
            nvps.add(new BasicNameValuePair("plat", "2"));
            nvps.add(new BasicNameValuePair("squence", DataManager.getInstance().getRandomUuid()));
            nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
            nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
            nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
            nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));
            nvps.add(new BasicNameValuePair("model", brand + "-" + model));
            nvps.add(new BasicNameValuePair("system_version", systemVersion));
            nvps.add(new BasicNameValuePair("original_channel", DataManager.getInstance().getSequence()));
            // EntityUtils.toString reads the encoded form entity back as plain text for use as the
            // query string.
            commonParam = EntityUtils.toString(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        }
        return commonParam;
    }

    /**
     * 调用post请求,发送json
     *
     * @param urlNoEx
     * @param obj
     * @return
     */

    public static String postJson(String urlNoEx, JSONObject obj, String userId, String token) {
        // Sends obj as a JSON body. The query carries ten common pairs plus userId and token,
        // without original_channel, and is built only when obj is non-null; otherwise the bare URL
        // is used. Any exception, including one thrown by HttpHelper.postJson, is caught and null
        // returned.
        String result = null;
        try {
            String urlEx = urlNoEx;
            if (obj != null) {
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                nvps.add(new BasicNameValuePair("big_app_id", "1"));
                nvps.add(new BasicNameValuePair("app_id", "1"));
                nvps.add(new BasicNameValuePair("plat", "2"));
                nvps.add(new BasicNameValuePair("squence", DataManager.getInstance().getRandomUuid()));
                nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
                nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
                nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
                nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));
                nvps.add(new BasicNameValuePair("model", brand + "-" + model));
                nvps.add(new BasicNameValuePair("system_version", systemVersion));
                nvps.add(new BasicNameValuePair("userId", userId));
                nvps.add(new BasicNameValuePair("token", token));
                String commonParam = EntityUtils.toString(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
                if (urlNoEx.contains("?")) {
                    urlEx = urlNoEx + commonParam;
                } else {
                    urlEx = urlNoEx + "?" + commonParam;
                }
                // the full url carries the token, so only the base url is logged
                LogUtil.logDebug("HTTP post", "url:" + urlNoEx);
            }
            // HttpHelper.postJson returns a body only for status 200, so a non-200 reply also
            // gives null here.
            result = HttpHelper.postJson(urlEx, obj);
            LogUtil.logDebug("HTTP body", "response=" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, when result is still null.
        return result;
    }

    /**
     * 调用图片上传接口
     *
     * @param urlNoEx
     * @param file
     * @return
     */
    public static UnionpayStatus upload(String urlNoEx, File file) {
        // Uploads file as the only multipart part, named "file", and parses the reply into a
        // UnionpayStatus. The common pairs match buildCommonParams but are built locally. An
        // encoding failure is ignored and leaves commonParam empty, so the URL then ends in a bare
        // '?'.
        String urlEx;
        UnionpayStatus result = null;
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        String commonParam = "";
        try {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("big_app_id", "1"));
            nvps.add(new BasicNameValuePair("app_id", "1"));
            nvps.add(new BasicNameValuePair("plat", "2"));
            nvps.add(new BasicNameValuePair("squence", DataManager.getInstance().getRandomUuid()));
            nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
            nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
            nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
            nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));
            nvps.add(new BasicNameValuePair("model", brand + "-" + model));
            nvps.add(new BasicNameValuePair("system_version", systemVersion));
            nvps.add(new BasicNameValuePair("original_channel", DataManager.getInstance().getSequence()));
            commonParam = EntityUtils.toString(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e1) {
        }

        if (urlNoEx.contains("?")) {
            urlEx = urlNoEx + commonParam;
        } else {
            urlEx = urlNoEx + "?" + commonParam;
        }
        // Writes the full URL, with every common parameter, to the debug log.
        Log.d("HTTP", "url:" + urlEx);

        entity.addPart("file", new FileBody(file));
        String response = null;
        try {
            response = HttpHelper.postMultipart(urlEx, entity);
            // NBSJSONObjectInstrumentation.init builds the JSONObject from the reply text; a null
            // or malformed reply throws here, before result is assigned.
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            result = new UnionpayStatus();
            result.parseJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when no body came back (a transport error, or a non-200 status in
        // postMultipart). If init threw, result is also null; if parseJson threw, the partly
        // filled status object is returned.
        return response == null ? null : result;
    }

    /**
     * Form POST overload with no extra headers.
     */
    public static String post(String url, List<NameValuePair> nvps) {
        return post(url, nvps, null);
    }

    /**
     * Sends nvps as a UTF-8 form body. The common pairs go into the query through a fresh list.
     * When nvps is non-null, ten of them (without original_channel) are added to nvps as well, so
     * the server sees them in both places and the caller's list is changed. squence is read
     * separately for the query and the body.
     */
    public static String post(String urlNoEx, List<NameValuePair> nvps, HashMap<String, String> headParams) {
        String result = null;
        try {
            // 添加通用参数
            String commonParam = buildCommonParams(new ArrayList<NameValuePair>());
            String urlEx = urlNoEx;
            if (urlNoEx.contains("?")) {
                urlEx = urlNoEx + commonParam;
            } else {
                urlEx = urlNoEx + "?" + commonParam;
            }
            Log.d("HTTP", "" + urlEx);
            // Appends to the caller's list, so reusing one list across calls repeats these pairs.
            if (nvps != null) {
                nvps.add(new BasicNameValuePair("big_app_id", "1"));
                nvps.add(new BasicNameValuePair("app_id", "1"));
                nvps.add(new BasicNameValuePair("plat", "2"));
                nvps.add(new BasicNameValuePair("squence", DataManager.getInstance().getRandomUuid()));
                nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
                nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
                nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
                nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));
                nvps.add(new BasicNameValuePair("model", brand + "-" + model));
                nvps.add(new BasicNameValuePair("system_version", systemVersion));
            }
            // HttpHelper.postForm returns the body for any status code; its exceptions land in the
            // catch and leave result null.
            result = HttpHelper.postForm(urlEx, nvps, buildHeaders(headParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * post发送json字符串
     *
     * @param urlNoEx
     * @param jsonBody
     * @param headParams
     * @return
     */
    public static String postJsonBody(String urlNoEx, String jsonBody, HashMap<String, String> headParams) {
        // Posts jsonBody unchanged as the request body; the common pairs go only into the query
        // string.
        String result = null;
        try {
            // A null map is replaced so the two fixed headers can be added; a non-null map belongs
            // to the caller and keeps these entries after the call.
            if (headParams == null) {
                headParams = new HashMap<>();
            }
            // buildHeaders copies these into the final headers, where only Authorization and
            // userId can replace caller entries.
            headParams.put(HTTP.CONTENT_TYPE, "application/json");
            headParams.put("Connection", "Keep-Alive");
            // 添加通用参数
            String commonParam = buildCommonParams(new ArrayList<NameValuePair>());
            String urlEx = urlNoEx;
            if (urlNoEx.contains("?")) {
                urlEx = urlNoEx + commonParam;
            } else {
                urlEx = urlNoEx + "?" + commonParam;
            }
            // HttpHelper.postBody returns the body for any status code, or null when the response
            // has no entity.
            result = HttpHelper.postBody(urlEx, jsonBody, buildHeaders(headParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
