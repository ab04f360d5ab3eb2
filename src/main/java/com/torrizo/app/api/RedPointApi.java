/*
 * Fetches the main-tab red point configuration with a GET carrying user_id and token. It parses
 * the reply into a MainTabRedPointResult, which holds the top-level fields read by its own
 * parseFromJson and a list of per-tab entries. A null reply gives null without any parsing.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.MainTabRedPointInfo;
import com.torrizo.app.data.model.MainTabRedPointResult;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红点Api
 */
public class RedPointApi {
	
	/**
	 * 获取红点状态
	 * @param userName 用户名
	 * @param token
	 */
	public static MainTabRedPointResult getRedPointConfig(String userName, String token){
		MainTabRedPointResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userName));
		params.add(new BasicNameValuePair("token", token));
		String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sys/get_cfg_redpoint.ashx").append("?").toString();
		String resultStr = ApiRequest.get(url, params);
		if(resultStr != null){
			Log.d("TabRedPointApi", "" + resultStr);
			result = parseRedPointConfig(resultStr);
		}
		return result;
	}
	
	/**
	 * 解析数据
	 * @param result
	 * @return
	 */
	private static MainTabRedPointResult parseRedPointConfig(String result){
		// Returns null only when the text cannot be read as a JSON object; otherwise a result
		// object is always returned. A JSONException inside the result array leaves the list unset
		// but keeps the top-level fields already parsed.
		MainTabRedPointResult mainTabRedPointResult = null;
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(result);
			{
				mainTabRedPointResult = new MainTabRedPointResult();
				mainTabRedPointResult.parseFromJson(object);
			}
			if(object.has("result")){
				JSONArray array = object.getJSONArray("result");
				// An absent or empty result array means setList is never called, so the list is
				// left unset rather than set to an empty one.
				if(array != null && array.length() > 0){
					List<MainTabRedPointInfo> list = new ArrayList<MainTabRedPointInfo>();
					int length = array.length();
					for(int index = 0; index < length; index++){
						JSONObject objectIndex = array.getJSONObject(index);
						MainTabRedPointInfo info = new MainTabRedPointInfo();
						// Position, IsRed and LastModifyTime map to index, state and time. A
						// missing key leaves that field as MainTabRedPointInfo starts it, and the
						// entry is still added.
						if(objectIndex.has("Position")){
							info.setIndex(objectIndex.getInt("Position"));
						}
						if(objectIndex.has("IsRed")){
							info.setState(objectIndex.getInt("IsRed"));
						}
						if(objectIndex.has("LastModifyTime")){
							info.setTime(objectIndex.getString("LastModifyTime"));
						}
						list.add(info);
					}
					mainTabRedPointResult.setList(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mainTabRedPointResult;
	}
	
}
