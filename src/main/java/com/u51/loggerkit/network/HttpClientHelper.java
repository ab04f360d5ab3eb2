/*
 * Builds one shared Apache HttpClient on first use and posts URL-encoded forms or multipart bodies
 * through it. The reply body comes back as a UTF-8 string only when the status is 200. Both post
 * methods follow the same path: get the shared client, run the POST through the NBSInstrumentation
 * wrapper, read the entity, and consume the entity in finally. A null response, a null entity or
 * any other status yields null. I/O failures propagate as IOException.
 */
package com.u51.loggerkit.network;

import android.os.Build;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.u51.loggerkit.core.Config;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClientHelper {
	private static HttpClient httpClient = null;

	/**
	 * Combines Config.versionName with the device brand, model and Android release. It is called
	 * when the shared client is created, so later changes to Config.versionName don't reach the
	 * header.
	 */
	public static String buildUserAgent() {
		String USER_AGENT = "SampleVendor_CardApp/" + Config.versionName + "(" + Build.BRAND + "_" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
		Log.d("HTTP", "USER_AGENT:" + USER_AGENT);
		return USER_AGENT;
	}

	/**
	 * Synchronized so that concurrent first calls create just one client. After that the same
	 * client is returned, so Config.verifier and the timeouts are read only at creation.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			final HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setUserAgent(params, buildUserAgent());
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setHttpElementCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setUseExpectContinue(params, true);
			// Connect and read timeouts are both 30 * 1000 = 30000 ms. With stale checking off, a
			// pooled connection is not probed before it is reused.
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);

			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			SSLSocketFactory sslSockFactory = null;
			String protocol = null;
			if (protocol == null) {
				sslSockFactory = SSLSocketFactory.getSocketFactory();
				AbstractVerifier verifier = Config.verifier;
				// When Config.verifier is set, it replaces LogHostnameVerifier for every https
				// host.
				sslSockFactory.setHostnameVerifier(verifier != null ? verifier : new LogHostnameVerifier());
			}

			schReg.register(new Scheme("https", sslSockFactory, 443));
			// The thread-safe manager lets several threads share the single client over pooled
			// connections.
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			httpClient = new DefaultHttpClient(conMgr, params);
		}

		return httpClient;
	}

	public static String postForm(String url, List<NameValuePair> nvps) throws IOException {
		HttpClient httpClient = getHttpClient();
		HttpEntity responseEntity = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = NBSInstrumentation.execute(httpClient, httpPost);
			if (response == null) {
				return null;
			}
			responseEntity = response.getEntity();
			if (responseEntity == null) {
				return null;
			}
			String resp = null;
			// For a non-200 reply the body is never read, yet the finally block still consumes it.
			if (200 == response.getStatusLine().getStatusCode()) {
				resp = EntityUtils.toString(responseEntity, HTTP.UTF_8);
			}

			return resp;
		} finally {
			// Consuming the entity releases the connection back to the pool. Failures here are
			// only printed, so they can't replace the method's result.
			if (null != responseEntity) {
				try {
					responseEntity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String postEntity(String url, MultipartEntity httpEntity) throws IOException {
		HttpClient httpClient = getHttpClient();
		HttpEntity responseEntity = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(httpEntity);
			HttpResponse response = NBSInstrumentation.execute(httpClient, httpPost);
			if (response == null) {
				return null;
			}
			responseEntity = response.getEntity();
			if (responseEntity == null) {
				return null;
			}
			String resp = null;
			int statusCode = response.getStatusLine().getStatusCode();
			if (200 == statusCode) {
				resp = EntityUtils.toString(responseEntity, HTTP.UTF_8);
			}

			return resp;
		} finally {
			if (null != responseEntity) {
				try {
					responseEntity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
