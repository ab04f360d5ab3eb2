/*
 * Loads hot-news entries for a user and turns the JSON reply into a HotNewsResponse holding HotNew
 * items. getHotNews sends token, user_id, a fixed jv value and the current time in milliseconds as
 * the _ parameter. It then passes the raw text to parseHotNews, which reads the common response
 * fields and maps each element of the content array through parseHotNew. A null or empty reply
 * gives a null result.
 */
package com.torrizo.app.hotnews;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.data.model.http.HotNewsResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotNewApi {

	/**
	 * 获取热点信息标题
	 */
	public static HotNewsResponse getHotNews(String userId, String token) {

		String baseUrl = ApiUrls.baseUrl + "/service/hotnews/get_hotnews.ashx?";

		// 参数设置
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("jv", "1.22"));
		// The _ parameter takes System.currentTimeMillis(), so requests made in different
		// milliseconds carry different query strings.
		params.add(new BasicNameValuePair("_", String.valueOf(System.currentTimeMillis())));

		String jsonStr = ApiRequest.get(baseUrl, params);
		// Appending an empty string turns a null reply into the text null, so logDebug never
		// receives a null message.
		LogUtil.logDebug("HotNewApi", jsonStr + "");
		HotNewsResponse response = parseHotNews(jsonStr);

		return response;
	}

	private static HotNewsResponse parseHotNews(String content) {

		HotNewsResponse response = null;

		if (!TextUtils.isEmpty(content)) {
			// 结果不为空
			response = new HotNewsResponse();
			List<HotNew> hotNews = new ArrayList<HotNew>();
			// Any exception is swallowed, so a bad reply still returns the HotNewsResponse with
			// whatever parseFromJson set. The hot news list stays unset unless the loop finishes,
			// and an empty or missing content array also leaves it unset.
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				response.parseFromJson(json);
				if (json.has("content")) {
					JSONArray jsons = json.getJSONArray("content");
					if (jsons != null && jsons.length() > 0) {
						// 有效
						for (int i = 0; i < jsons.length(); i++) {
							JSONObject jo = jsons.getJSONObject(i);
							HotNew hn = parseHotNew(jo);
							hotNews.add(hn);
						}
						response.setHotNews(hotNews);
					}
				}

			} catch (Exception e) {

			}
		}
		return response;
	}

	private static HotNew parseHotNew(JSONObject json) {

		HotNew hn = null;

		if (json == null) {
			return null;
		}

		hn = new HotNew();
		// A value of the wrong type stops the remaining fields from being read, but the partly
		// filled HotNew is still returned. The Type key is stored through setSortOrder.
		try {
			if (json.has("AutoId")) {
				hn.setAutoId(json.getInt("AutoId"));
			}
			if (json.has("IsHot")) {
				hn.setHot(json.getInt("IsHot"));
			}
			if (json.has("ActionType")) {
				hn.setActionType(json.getInt("ActionType"));
			}
			if (json.has("Target")) {
				hn.setTarget(json.getInt("Target"));
			}
			if (json.has("Status")) {
				hn.setStatus(json.getInt("Status"));
			}
			if (json.has("ActionValue")) {
				hn.setActionValue(json.getString("ActionValue"));
			}
			if (json.has("Title")) {
				hn.setTitle(json.getString("Title"));
			}
			if (json.has("ImgUrl")) {
				hn.setImgUrl(json.getString("ImgUrl"));
			}
			if (json.has("CreateTime")) {
				hn.setCreateTime(json.getString("CreateTime"));
			}
			if (json.has("LastModifyTime")) {
				hn.setLastModifyTime(json.getString("LastModifyTime"));
			}
			if (json.has("Type")) {
				hn.setSortOrder(json.getInt("Type"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return hn;
	}
}
