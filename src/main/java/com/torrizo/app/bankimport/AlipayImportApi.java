/*
 * Runs an Alipay import session against the observice bank endpoints. loadFirstPage sends a GET
 * with cmd_id 1120 and cookie_login 1 and stores the reply's bank_token in message2. execCommand
 * POSTs a command with the bank_token it is given, plus the command id, its data and a cookie.
 * Both send the same user_id, token, from_type 11 and app_version, and both return null when the
 * request yields null or the reply cannot be parsed.
 */
package com.torrizo.app.bankimport;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.common.MessageResponse;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝
 * 
 */
public class AlipayImportApi {
	public static MessageResponse loadFirstPage(String userId, String token, String appVersion) {
		MessageResponse result = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("from_type", "11"));
		params.add(new BasicNameValuePair("app_version", appVersion));
		params.add(new BasicNameValuePair("cookie_login", "1"));
		params.add(new BasicNameValuePair("cmd_id", "1120"));

		String url = new StringBuffer(ApiUrls.baseUrl)
				.append("/observice/bank/load_first_page.ashx").append("?")
				.toString();
		// Unlike in execCommand, this request sits outside any try block, so an unchecked
		// exception from ApiRequest.get reaches the caller instead of becoming null.
		String response = ApiRequest.get(url, params);
		if (response != null) {
			// the response carries the bank_token, so only its size is logged
			Log.d("AlipayImportApi", "doFirstPage " + response.length());

			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(response);
				MessageResponse parsed = new MessageResponse();
				parsed.parseFromJson(json);
				// bank_token is optional in the reply; when it is missing, message2 stays as
				// MessageResponse.parseFromJson left it.
				if (json.has("bank_token")) {
					parsed.setMessage2(json.getString("bank_token"));
				}
				result = parsed;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static BaseResponse execCommand(String bank_token, String cmd_id, String cmd_data,
			String cookie, String userId, String token, String appVersion) {
		BaseResponse result = null;

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("bank_token", bank_token));
			params.add(new BasicNameValuePair("cmd_data", cmd_data));
			params.add(new BasicNameValuePair("cmd_id", cmd_id));

			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("from_type", "11"));
			params.add(new BasicNameValuePair("app_version", appVersion));
			// The cookie travels as an ordinary request parameter named Cookie, and html_source is
			// always sent empty.
			params.add(new BasicNameValuePair("Cookie", cookie));
			params.add(new BasicNameValuePair("html_source", ""));

			String url = new StringBuffer(ApiUrls.baseUrl)
					.append("/observice/bank/exec_cmd.ashx").append("?")
					.toString();
			// Commands go out as a POST, unlike the GET used by loadFirstPage.
			String response = ApiRequest.post(url, params);
			if (response != null) {
				Log.d("AlipayImportApi", "importExecCMDData " + response);

				try {
					BaseResponse parsed = new BaseResponse();
					parsed.parseFromJson(NBSJSONObjectInstrumentation.init(response));
					result = parsed;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
