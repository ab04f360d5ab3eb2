/*
 * Asks the server for its current date by POSTing user_id and token. It returns the time field of
 * the reply as read by BaseResponse.fromJsonWithSysdate.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TimeApi {
	
	/**
	 * 获取服务器时间
	 * @param userName 用户名
	 * @param token
	 * @return 成功返回非空，出现异常返回null
	 */
	public static String getServerDate(String userName, String token){
		String serverDate = null;
		String url = ApiUrls.baseUrl + "/service/sys/get_sysdate.ashx" + "?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userName));
		params.add(new BasicNameValuePair("token", token));
		String result = ApiRequest.post(url, params);
		if(result != null){
			Log.d("TimeApi", "" + result);
			serverDate = parseServerDate(result);
		}
		return serverDate;
	}
	
	/**
	 * Gives null when fromJsonWithSysdate returns null, so getServerDate returns null both for no
	 * reply and for a reply that cannot be parsed.
	 */
	private static String parseServerDate(String result){
		BaseResponse response = BaseResponse.fromJsonWithSysdate(result);
		return response == null ? null : response.getTime();
	}
	
}
