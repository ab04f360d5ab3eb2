/*
 * Reads and updates a user's automatic mail and online-bank receive settings with HTTP POST
 * requests. getUserInfo posts user_id and token and passes any non-null reply to parseUserInfo.
 * parseUserInfo fills an AutoScanResult from the top-level fields and from an optional User
 * object. setUserInfo posts the two flags and turns the reply into a BaseResponse. Both public
 * methods return null when ApiRequest.post gives back null.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.AutoScanResult;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoScanApi {

	public static AutoScanResult getUserInfo(String userId, String token) {
		String url = ApiUrls.baseUrl + "/service/user/get_info.ashx?";

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("token", token));

		String json = ApiRequest.post(url, pairs);
		AutoScanResult result = null;
		if (json != null) {
			Log.d("AutoScanApi", "" + json);
			result = parseUserInfo(json);
		}
		return result;
	}

	private static AutoScanResult parseUserInfo(String json) {
		AutoScanResult result = null;
		// If the text fails to parse, result is still null and null is returned. If a later getInt
		// or getString throws, the object is returned with only the fields set before that point.
		try {

			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
			result = new AutoScanResult();
			result.parseFromJson(jsonObject);

			// The User block is optional. Each of its keys is checked with has, so a missing key
			// skips that setter instead of throwing.
			if (jsonObject.has("User")) {
				JSONObject userObject = jsonObject.getJSONObject("User");

				if (userObject.has("is_auto_receive_mail")) {
					result.setScanMail(userObject.getInt("is_auto_receive_mail"));
				}

				if (userObject.has("is_auto_receive_olinebank")) {
					result.setScanBank(userObject.getInt("is_auto_receive_olinebank"));
				}

				if (userObject.has("face_img")) {
					result.setScanDate(userObject.getString("face_img"));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Both flags are sent as the strings given. Returns null when the post yields no text.
	 */
	public static BaseResponse setUserInfo(String user_id, String token, String is_auto_receive_mail,
			String is_auto_receive_olinebank) {
		String url = ApiUrls.baseUrl + "/service/user/set_userinfo.ashx?";

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", user_id));
		pairs.add(new BasicNameValuePair("token", token));
		pairs.add(new BasicNameValuePair("is_auto_receive_mail", is_auto_receive_mail));
		pairs.add(new BasicNameValuePair("is_auto_receive_olinebank", is_auto_receive_olinebank));

		String json = ApiRequest.post(url, pairs);
		BaseResponse result = null;
		if (json != null) {
			Log.d("AutoScanApi", "" + json);
			result = parseSetUserInfoResponse(json);
		}
		return result;
	}

	private static BaseResponse parseSetUserInfoResponse(String json) {
		return BaseResponse.fromJson(json);
	}

}
