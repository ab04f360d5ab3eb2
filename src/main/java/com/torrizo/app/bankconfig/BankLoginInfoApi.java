/*
 * Fetches the list of banks available for online-banking login and turns the JSON reply into
 * ImportBankConfig objects. getBankList sends token, user_id and a fixed from_type of 5 through
 * UuidApiRequest.get to ApiUrls.bankListUrl, logs the reply and hands it to parseBankList.
 * Failures end up as a null or partial list rather than as an exception reaching the caller.
 */
package com.torrizo.app.bankconfig;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.http.UuidApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网银登录信息
 * 
 */
public class BankLoginInfoApi {

	/**
	 * 获取银行网银登录信息列表
	 */
	public static List<ImportBankConfig> getBankList(String userId, String token) {
		List<ImportBankConfig> result = null;

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("from_type", "5"));

			String responseStr = UuidApiRequest.get(ApiUrls.bankListUrl, params);
			if (responseStr != null) {
				Log.d("BankLoginInfoApi", "getBankList " + responseStr);
				result = parseBankList(responseStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static List<ImportBankConfig> parseBankList(String response) {
		List<ImportBankConfig> result = null;

		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(response);
			// A list is built only when code is present and equals 0 and Banks is a non-empty
			// array. For example, {"code":0,"Banks":[]} and {"code":1} both give null, never an
			// empty list.
			if (json.has("code") && json.getInt("code") == 0) {
				if (json.has("Banks")) {
					JSONArray cards = json.getJSONArray("Banks");
					if (cards != null && cards.length() > 0) {
						int total = cards.length();
						// The list is created before the loop, so a JSONException on a later
						// element is caught below and the elements parsed so far are returned as a
						// partial list.
						result = new ArrayList<ImportBankConfig>();
						for (int i = 0; i < total; i++) {
							JSONObject obj = cards.getJSONObject(i);
							if (obj != null) {
								ImportBankConfig config = new ImportBankConfig();
								// Each field is copied only when its key is present, so absent
								// keys leave the ImportBankConfig defaults in place. A key whose
								// value has the wrong type throws JSONException.
								if (obj.has("bank_id")) {
									config.setBankId(obj.getInt("bank_id"));
								}
								if (obj.has("bank_name")) {
									config.setBankName(obj.getString("bank_name"));
								}
								if (obj.has("simple_name")) {
									config.setSimpleName(obj.getString("simple_name"));
								}
								if (obj.has("full_name")) {
									config.setFullName(obj.getString("full_name"));
								}
								if (obj.has("is_deleted")) {
									config.setIsDeleted(obj.getInt("is_deleted"));
								}
								if (obj.has("delete_time")) {
									config.setDeleteTime(obj.getString("delete_time"));
								}
								if (obj.has("order_index")) {
									config.setOrderIndex(obj.getInt("order_index"));
								}
								if (obj.has("bank_type")) {
									config.setBankType(obj.getInt("bank_type"));
								}
								if (obj.has("bank_type_name")) {
									config.setBankTypeName(obj.getString("bank_type_name"));
								}

								result.add(config);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
}
