/*
 * Runs a GET whose query is the caller's pairs plus ten common pairs, using a new random
 * java.util.UUID for squence. It sends no extra headers, so no Authorization or userId is
 * attached. Encoding exceptions reach the caller.
 */
package com.torrizo.app.http;

import android.util.Log;

import com.torrizo.app.util.DataManager;

import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UuidApiRequest {

	public static final String brand = android.os.Build.BRAND;
	public static final String model = android.os.Build.MODEL;
	public static final String systemVersion = android.os.Build.VERSION.RELEASE;

	/**
	 * 调用get请求
	 * 
	 * @param urlNoEx
	 * @param nvps
	 * @return
	 * @throws Exception 
	 */
	public static String get(String urlNoEx, List<NameValuePair> nvps) throws Exception {
		String urlEx = urlNoEx;

		// With nvps null the URL is requested exactly as given.
		if (nvps != null) {
			nvps.add(new BasicNameValuePair("big_app_id", "1"));
			nvps.add(new BasicNameValuePair("app_id", "1"));
			nvps.add(new BasicNameValuePair("plat", "2"));
			nvps.add(new BasicNameValuePair("squence", UUID.randomUUID().toString()));
			nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
			nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
			nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
			nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));
			nvps.add(new BasicNameValuePair("model", brand + "-" + model));
			nvps.add(new BasicNameValuePair("system_version", systemVersion));
			// 添加通用参数
			String commonParam = EntityUtils.toString(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			urlEx = urlNoEx + commonParam;
		}
		Log.d("HTTP", "url:" + urlEx);
		// Null headers mean only the client defaults, such as the User-Agent, are sent.
		return HttpHelper.get(urlEx, (Header[]) null);
	}

}
