/*
 * Downloads the bank list with a GET request and turns the JSON into a CategoryListResponse.
 * getBankList sends token, user_id, a fixed jv value and a millisecond timestamp, then always
 * passes the reply to parseBankList. parseBankList returns null for a null reply. Otherwise it
 * stores the del_list integers as category ids and each list entry, built by parseBankItem, as a
 * BankInfo.
 */
package com.torrizo.app.api;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.bank.BankInfo;
import com.torrizo.app.data.model.http.CategoryListResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListApi {

	public static CategoryListResponse getBankList(String userId, String token) {
		String url = ApiUrls.baseUrl + "/service/bank/get_banka_list.ashx?";
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("token", token));
		paramsList.add(new BasicNameValuePair("user_id", userId));
		paramsList.add(new BasicNameValuePair("jv", "1.22"));
		// The _ parameter carries the current time in milliseconds, so calls made in different
		// milliseconds send different values.
		paramsList.add(new BasicNameValuePair("_", System.currentTimeMillis() + ""));
		
		String json = ApiRequest.get(url, paramsList);
		LogUtil.logDebug("BanKaApi", "" + json);
		return parseBankList(json);
	}

	private static CategoryListResponse parseBankList(String json) {
		CategoryListResponse response = null;
		if (json != null) {
			response = new CategoryListResponse();
			List<BankInfo> typeList = new ArrayList<BankInfo>();

			List<Integer> idList = new ArrayList<Integer>();
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
				response.parseFromJson(jsonObject);
				// 先解析出需要删除的ID
				if (jsonObject.has("del_list")) {
					JSONArray delarr = jsonObject.getJSONArray("del_list");
					if (delarr != null) {
						int count = delarr.length();
						// For an empty array the loop runs zero times, and setCategoryIds still
						// receives an empty list.
						for (int i = 0; count > 0 && i < count; i++) {
							int delid = delarr.getInt(i);
							idList.add(delid);
						}
						response.setCategoryIds(idList);
					}
				}

				// 解析列表中的BanKa
				if (jsonObject.has("list")) {
					JSONArray arr = jsonObject.getJSONArray("list");
					int count = arr.length();
					for (int i = 0; count > 0 && i < count; i++) {
						JSONObject obj = arr.getJSONObject(i);
						BankInfo type = parseBankItem(obj);
						typeList.add(type);
					}
					// setBanks runs only after every entry is read. If getJSONObject throws
					// partway, no banks are set.
					response.setBanks(typeList);
				}
			} catch (JSONException e) {
				// A JSONException stops parsing at that point. The response object is still
				// returned, not null, with whatever was set before.
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Reads bankid, linkurl and index when present, and index goes to setStatus. A value of the
	 * wrong type stops reading at that key, and the object is returned with the earlier fields
	 * set, never null.
	 */
	public static BankInfo parseBankItem(JSONObject object) {
		BankInfo type = new BankInfo();
		try {
			if (object.has("bankid")) {
				type.setBankId(object.getInt("bankid"));
			}
			if (object.has("linkurl")) {
				type.setLinkUrl(object.getString("linkurl"));
			}
            if (object.has("index")) {
                type.setStatus(object.getInt("index"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

}
