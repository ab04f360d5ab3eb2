/*
 * Sends requests that bind or unbind WeiXin, QQ, Sina and username logins for a user. Each one is
 * a single GET through ApiRequest.get to a path under ApiUrls.baseUrl. Every method builds a URL
 * ending in "?", collects the token, the user id and any method-specific values as name-value
 * pairs, and returns the raw response string without parsing it. The methods share no state, so
 * they can be called in any order. Any exception is printed and becomes a null result, so callers
 * cannot tell a thrown error from a null response.
 */
package com.torrizo.app.accountbind;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountBindApi {

	/**
	 * 绑定微信
	 */
	public static String bindWeiXin(String userId, String token,
			String code) {
		String result = null;

		try {
			// WeiXin binding goes to the creditcenter .do service and sends the id under the name
			// userId. It also sends the authorization code from the caller and a fixed appId of 1.
			String url = ApiUrls.baseUrl
					+ "/creditcenter/controller/weixinVerifyService/bindWeiXinByCode.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("code", code));
			params.add(new BasicNameValuePair("userId", userId));
			params.add(new BasicNameValuePair("appId", "1"));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			// Any failure, including one raised inside ApiRequest.get, is only printed, and result
			// keeps its initial null.
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 解绑微信
	 */
	public static String unbindWeiXin(String userId, String token) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/creditcenter/controller/userVerifyService/unBindWeiXin.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			// This unbind call names the id parameter userId, while the QQ, Sina and username
			// unbind calls send it as user_id.
			params.add(new BasicNameValuePair("userId", userId));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 绑定QQ
	 */
	public static String bindQq(String user_id, String token,
			String access_token) {
		String result = null;

		try {
			// QQ and Sina binding use the /service/user .ashx endpoints and pass the third-party
			// access_token, while unbinding them goes to the creditcenter .do endpoints.
			String url = ApiUrls.baseUrl
					+ "/service/user/bind_qq.ashx?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", user_id));
			params.add(new BasicNameValuePair("access_token", access_token));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解绑QQ
	 */
	public static String unbindQq(String userId, String token) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/creditcenter/controller/userVerifyService/unBindQQUser.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 绑定新浪
	 */
	public static String bindSina(String user_id, String token,
			String access_token) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/service/user/bind_sina.ashx?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", user_id));
			params.add(new BasicNameValuePair("access_token", access_token));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解绑新浪
	 */
	public static String unbindSina(String userId, String token) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/creditcenter/controller/userVerifyService/unBindSinaUser.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 绑定用户名
	 */
	public static String bindUsername(String user_id, String token,
			String username, String new_pwd, boolean isUpdatePwd) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/service/user/bind_username.ashx?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", user_id));
			params.add(new BasicNameValuePair("username", username));
			// new_pwd is sent only when isUpdatePwd is true. When it is false, the password
			// argument is ignored even if it is non-null, and the request carries only token,
			// user_id and username.
			if(isUpdatePwd)
				params.add(new BasicNameValuePair("new_pwd", new_pwd));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解绑用户名
	 */
	public static String unbindUsername(String userId, String token) {
		String result = null;

		try {
			String url = ApiUrls.baseUrl
					+ "/creditcenter/controller/userVerifyService/unBindUsername.do?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));

			result = ApiRequest.get(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
