/*
 * Sends user-profile changes to the server and uploads avatar images. updateUserInfo sends the
 * profile fields as a GET and parses the reply into a BaseResponse. uploadAvatarBitmap encodes the
 * bitmap to JPEG in memory and passes the bytes as a stream to uploadAvatarStream.
 * uploadAvatarStream posts them as a multipart form and builds a StringListResponse from the
 * reply. Both paths return null when no usable reply arrives, so callers must check for null
 * before reading codes.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.StringListResponse;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.http.HttpHelper;
import com.torrizo.app.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoApi {
    private static final String TAG = "UserInfoApi";

    /**
     * 更新用户信息
     * 
     * @param userId
     * @param token
     * @param displayName
     * @param faceImg
     * @param sex
     */
    public static BaseResponse updateUserInfo(String userId, String token, String displayName,
            String faceImg, int sex, String cname) {
        StringBuffer url = new StringBuffer(ApiUrls.baseUrl).append(
                "/service/user/set_userinfo.ashx").append("?");

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("token", token));
        nvps.add(new BasicNameValuePair("display_name", displayName));
        nvps.add(new BasicNameValuePair("face_img", faceImg));
        // sex is sent as its decimal text, so 1 becomes "1".
        nvps.add(new BasicNameValuePair("sex", "" + sex));
        nvps.add(new BasicNameValuePair("cname", cname));
        String jsonRlt = ApiRequest.get(url.toString(), nvps);
        LogUtil.logDebug(TAG, "" + jsonRlt);
        // A null or empty reply gives null instead of a BaseResponse, so callers can tell "no
        // reply" apart from a server error carried in the response code.
        if (TextUtils.isEmpty(jsonRlt))
            return null;

        return BaseResponse.fromJson(jsonRlt);
    }

    public static StringListResponse uploadAvatarBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The image is held in memory as the stream's
        // buffer and again as the copy that toByteArray returns.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        InputStream stream = new ByteArrayInputStream(bos.toByteArray());
        return uploadAvatarStream(context, stream);
    }

    public static StringListResponse uploadAvatarStream(Context context, InputStream is) {
        StringListResponse response = null;
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        // The file name sent is always "avatar.png" under form field "myfile0", whatever the
        // stream holds; the bitmap path sends JPEG bytes under that name.
        InputStreamBody inputStreamBody = new InputStreamBody(is, "avatar.png");
        multipartEntity.addPart("myfile0", inputStreamBody);

        try {
            String respStr = HttpHelper.postMultipart(ApiUrls.baseUrl + "/uploadData.do",
                    multipartEntity);
            Log.d(TAG, respStr == null ? "respStr is null" : respStr);

            if (null != respStr) {
                JSONObject json = NBSJSONObjectInstrumentation.init(respStr);
                StringListResponse parsed = new StringListResponse();
                // The common response fields are filled first; the urls array is then read on top
                // of them.
                parsed.parseFromJson(json);

                // getJSONArray throws when "urls" is missing. The catch below then leaves response
                // null even though parsed was already filled, because response is assigned only
                // after this block.
                JSONArray urls = json.getJSONArray("urls");
                if (null != urls && urls.length() > 0) {
                    final List<String> tags = new ArrayList<String>();
                    for (int i = 0; i < urls.length(); i++) {
                        JSONObject object = urls.getJSONObject(i);
                        // Each array element must be an object with a "url" string, e.g.
                        // [{"url":"a"},{"url":"b"}] gives tags ["a","b"].
                        tags.add(object.getString("url"));
                    }
                    parsed.setTags(tags);
                }
                response = parsed;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
