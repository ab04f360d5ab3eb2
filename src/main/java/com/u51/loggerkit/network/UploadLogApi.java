/*
 * Uploads one log file as a multipart POST together with identifying form fields, choosing
 * Config.binaryLogUrl or Config.logUrl according to isBinary. The JSON reply is wrapped in an
 * ApiResponse. The result is null when the post fails, the status isn't 200 or the reply isn't
 * valid JSON.
 */
package com.u51.loggerkit.network;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.u51.loggerkit.core.Config;
import com.u51.loggerkit.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadLogApi {
	public static ApiResponse upload(Context context, String deviceKey, File file, String logType, boolean isBinary) {
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			// sn is Md5Util.md5 of deviceKey followed by Config.channel; a null deviceKey is
			// concatenated as the text "null".
			String sn = Md5Util.md5(deviceKey + Config.channel);
			multipartEntity.addPart("sn", new StringBody(sn));
			multipartEntity.addPart("device_key", new StringBody(deviceKey, Charset.forName("UTF-8")));
			multipartEntity.addPart("channel", new StringBody(Config.channel, Charset.forName("UTF-8")));
			multipartEntity.addPart("plat", new StringBody("2", Charset.forName("UTF-8")));
			multipartEntity.addPart("big_app_id", new StringBody("1", Charset.forName("UTF-8")));
			multipartEntity.addPart("log_ver", new StringBody("1", Charset.forName("UTF-8")));
			multipartEntity.addPart("log_type", new StringBody(logType, Charset.forName("UTF-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// FileBody reads the file when the entity is written, so the file must still exist while
		// postEntity runs.
		multipartEntity.addPart("file", new FileBody(file));

		ApiResponse resp = null;
		try {
			String url = Config.logUrl;
			if (isBinary){
				url = Config.binaryLogUrl;
			}
			Log.d("HTTP", "url:" + url);

            String respStr = HttpClientHelper.postEntity(url, multipartEntity);
            Log.d("UploadLogApi", respStr == null ? "respStr is null" : respStr);
            if (respStr != null) {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(respStr);
                resp = new ApiResponse();
                resp.parse(jsonObj);
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return resp;
	}

}
