/*
 * Runs the app's HTTP requests over one shared Apache HttpClient, built lazily with a thread-safe
 * connection manager, UTF-8 encoding, 30-second timeouts and a User-Agent made from the app
 * version and device. Each request method builds an HttpGet or HttpPost, executes it through
 * NBSInstrumentation.execute and reads the response body as a UTF-8 string. It then consumes the
 * entity in a finally block so the pooled connection is released. get, postForm and postBody
 * return the body for any status, while postJson and postMultipart return it only for 200.
 * getEntity hands back the unread 200 entity. Only get catches exceptions; the others pass them to
 * callers.
 */
package com.torrizo.app.http;

import android.util.Log;

import org.apache.http.entity.mime.MultipartEntity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.LogUtil;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpHelper {
	public static final String TAG = HttpHelper.class.getSimpleName();
	/**
	 * Shared by all requests and assigned only inside the synchronized getHttpClient, so
	 * concurrent first calls still create a single client.
	 */
	private static HttpClient client = null;

	/**
	 * Fills the format with the app version, brand and model joined by '_', and the OS release.
	 * For example, version "2.1", brand "B", model "M" and release "9" give the fixed prefix
	 * followed by "/2.1(B_M; Android 9)".
	 */
	public static String getUserAgent() {
		String result = "ExampleCo_CardApp/%s(%s; Android %s)";
		String appVersion = DataManager.getInstance().getAppVersion();
		String androidSDK = android.os.Build.VERSION.RELEASE;
		result = String.format(result, appVersion, android.os.Build.BRAND + "_" + android.os.Build.MODEL, androidSDK);
		Log.d("HTTP", "USER_AGENT:" + result);
		return result;
	}

	/**
	 * 初始化httpclient
	 */
	public static synchronized HttpClient getHttpClient() {
		// The User-Agent and all settings are fixed when the client is first created; later calls
		// reuse this client unchanged.
		if (null == client) {
			BasicHttpParams params = new BasicHttpParams();
			// 设置User-Agent
			HttpProtocolParams.setUserAgent(params, getUserAgent());
			// 设置版本
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// 设置编码
			HttpProtocolParams.setHttpElementCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// Turn off stale checking.
			HttpProtocolParams.setUseExpectContinue(params, true);
			// With stale checking off, a pooled connection is reused without first testing whether
			// the server has closed it.
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			// 设置连接时长为30s,socket超时为30s
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			// Read timeout: a socket read that waits more than 30 000 ms fails with an exception,
			// as does a connect taking longer than 30 000 ms.
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			SchemeRegistry registry = new SchemeRegistry();
			// Only these two schemes are registered: plain http on port 80, and https on 443
			// below.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			SSLSocketFactory sf = null;
			if (0 == 0) {
				// https uses the default SSLSocketFactory with the browser-compatible hostname
				// verifier set on it.
				sf = SSLSocketFactory.getSocketFactory();
				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			}
			registry.register(new Scheme("https", sf, 443)); // 添加https协议
			// ThreadSafeClientConnManager pools connections so multiple threads can share this one
			// client.
			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
			client = new DefaultHttpClient(manager, params);
		}
		return client;
	}

	/**
	 * GET请求 使用头部参数
	 *
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static String get(String url, Header[] headers) throws IOException {
		// Returns the body text for any status code. It returns null when there is no response, no
		// entity or a non-SSL exception, and a fixed JSON string when SSL peer verification fails.
		HttpEntity entity = null;
		String responseBody = null;
		HttpClient httpclient = getHttpClient();
		try {
			HttpGet httpget = new HttpGet(url);
			httpget.setHeaders(headers);
			HttpResponse response = null;
			if (!(httpclient instanceof HttpClient)) {
				response = httpclient.execute(httpget);
			} else {
				response = NBSInstrumentation.execute(httpclient, httpget);
			}
			if (response == null) {
				return null;
			}
			entity = response.getEntity();
			if (entity == null) {
				return null;
			}
			// Both branches read the body the same way, so the status code is not passed on to
			// callers.
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
				return responseBody;
			} else {
				responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
				return responseBody;
			}
		} catch (SSLPeerUnverifiedException sslException) {
			// Builds a reply shaped like a server response, with code 607, a message and the
			// current time in milliseconds, so callers can parse this failure like any other
			// reply.
			String responseMsg = ("{\"code\":607,\"msg\":\"SSL\u9a8c\u8bc1\u5931\u8d25\""
					+ ",\"time\":"
					+ System.currentTimeMillis() + "}");
			LogUtil.logError(TAG, Log.getStackTraceString(sslException));
			return responseMsg;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// Consuming the entity finishes its stream so the connection returns to the pool;
			// after EntityUtils.toString the stream has already been read to the end.
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * POST json
	 *
	 * @param url
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public static String postJson(String url, JSONObject json) throws IOException {
		// Serializes json once for the info log and again for the body, and sends it as UTF-8 with
		// JSON Content-Type and Accept headers. No exception is caught here.
		HttpClient httpClient = getHttpClient();
		HttpEntity entity = null;
		LogUtil.logInfo("doPost", json instanceof JSONObject ? NBSJSONObjectInstrumentation
				.toString(json) : json.toString());
		try {
			HttpPost httpPost = new HttpPost(url);
			StringEntity se = new StringEntity(json instanceof JSONObject ? NBSJSONObjectInstrumentation
					.toString(json) : json.toString(), HTTP.UTF_8);
			httpPost.setEntity(se);
			httpPost.setHeader(HTTP.CONTENT_TYPE, "application/json");
			httpPost.setHeader("Accept", "application/json");
			HttpResponse response = null;
			if (!(httpClient instanceof HttpClient)) {
				response = httpClient.execute(httpPost);
			} else {
				response = NBSInstrumentation.execute(httpClient, httpPost);
			}
			if (response == null) {
				return null;
			}
			entity = response.getEntity();
			if (entity == null) {
				return null;
			}
			String responseBody = null;
			// A non-200 reply leaves responseBody null; its entity is still consumed in finally.
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
			}
			return responseBody;
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * POST表单请求获得实体内容,使用头部参数
	 *
	 * @param url
	 * @param params
	 * @return
	 * @throws IOException
	 */
	public static String postForm(String url, List<NameValuePair> params, Header[] headers) throws IOException {
		// Sends params form-encoded in UTF-8 with the given headers and returns the body for any
		// status code; exceptions are not caught here.
		HttpEntity entity = null;
		String responseBody = null;
		HttpClient httpclient = getHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setHeaders(headers);
			UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httppost.setEntity(urlEntity);
			HttpResponse response = null;
			if (!(httpclient instanceof HttpClient)) {
				response = httpclient.execute(httppost);
			} else {
				response = NBSInstrumentation.execute(httpclient, httppost);
			}
			if (response == null) {
				return null;
			}
			entity = response.getEntity();
			if (entity == null) {
				return null;
			} else {
				// Both branches are identical, so an error body comes back just like a normal
				// reply.
				if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
					responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
				} else {
					responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
				}
			}
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return responseBody;
	}

	/**
	 * POST json字符串获得实体内容,使用头部参数
	 *
	 * @param url
	 * @param jsonBody
	 * @return
	 * @throws IOException
	 */
	public static String postBody(String url, String jsonBody, Header[] headers) throws IOException {
		// Sends jsonBody as a UTF-8 entity typed application/json, together with the given
		// headers, and returns the body for any status; exceptions reach the caller.
		HttpEntity entity = null;
		String responseBody = null;
		HttpClient httpclient = getHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setHeaders(headers);
			StringEntity stringEntity = new StringEntity(jsonBody, "utf-8");
			stringEntity.setContentEncoding(HTTP.UTF_8);
			stringEntity.setContentType("application/json");
			httppost.setEntity(stringEntity);
			HttpResponse response = null;
			if (!(httpclient instanceof HttpClient)) {
				response = httpclient.execute(httppost);
			} else {
				response = NBSInstrumentation.execute(httpclient, httppost);
			}
			if (response == null) {
				return null;
			}
			entity = response.getEntity();
			if (entity == null) {
				return null;
			} else {
				responseBody = EntityUtils.toString(entity, HTTP.UTF_8);
			}
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return responseBody;
	}

	/**
	 * 获取包装后的返回值
	 *
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static HttpEntity getEntity(String url) throws IOException {
		// Returns the live response entity on status 200 without reading it; the caller then owns
		// it and must consume it to release the pooled connection. A non-200 entity is consumed
		// here and null returned. No headers beyond the client defaults are sent, and no exception
		// is caught.
		HttpEntity entity = null;
		HttpClient httpclient = getHttpClient();
		HttpGet httpget = new HttpGet(url);
		HttpResponse response = null;
		if (!(httpclient instanceof HttpClient)) {
			response = httpclient.execute(httpget);
		} else {
			response = NBSInstrumentation.execute(httpclient, httpget);
		}
		if (response == null) {
			return entity;
		} else {
			entity = response.getEntity();
			if (entity == null) {
				entity = null;
			} else {
				if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
					entity.consumeContent();
					entity = null;
				}
			}
		}
		return entity;
	}

	/**
	 * POST请求获得实体内容,multipart
	 *
	 * @param url
	 * @param entity
	 * @return
	 * @throws IOException
	 */
	public static String postMultipart(String url, MultipartEntity entity) throws IOException {
		// Posts the caller's prepared multipart entity. A 200 reply returns its body and anything
		// else returns null. Only the response entity is consumed here.
		HttpEntity responseEntity = null;
		String responseBody = null;
		HttpClient httpclient = getHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(entity);
			HttpResponse response = null;
			if (!(httpclient instanceof HttpClient)) {
				response = httpclient.execute(httppost);
			} else {
				response = NBSInstrumentation.execute(httpclient, httppost);
			}
			if (response == null) {
				return null;
			}
			responseEntity = response.getEntity();
			if (responseEntity == null) {
				return null;
			} else {
				if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
					responseBody = EntityUtils.toString(responseEntity, HTTP.UTF_8);
				}
			}
		} finally {
			if (responseEntity != null) {
				try {
					responseEntity.consumeContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return responseBody;
	}

}
