/*
 * Turns monitoring on or off for one card by sending a GET with the user id, token and card number
 * to one of two service endpoints. Both methods build the same three parameters and differ only in
 * the endpoint path. When ApiRequest.get yields no text, the method returns null. Otherwise the
 * reply is logged and turned into a BaseResponse.
 */
package com.torrizo.app.api.unionpay;

import android.util.Log;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CardMonitorApi {
	private static final String TAG  = "ChangeUnionPayApi";
	/**
	 * Returns null when the request yields no text, so callers must check for null before reading
	 * the response fields.
	 */
	public static BaseResponse openCardMonitor(String userId, String token, String cardNo) {
		
		String url = ApiUrls.baseUrl + "/service/unionpay/open_card_monitor.ashx?";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("card", cardNo));
		
		String result = ApiRequest.get(url, params);
		
        
		if (result == null) {
			return null;
		}
		else {
			Log.d(TAG, result + "");
			return BaseResponse.fromJson(result);
		}
		
	}
	
	/**
	 * Mirrors openCardMonitor exactly apart from the close path, so any change to parameters or
	 * null handling should be made in both.
	 */
	public static BaseResponse closeCardMonitor(String userId, String token, String cardNo) {
		
		String url = ApiUrls.baseUrl + "/service/unionpay/close_card_monitor.ashx?";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("card", cardNo));
		
		String result = ApiRequest.get(url, params);
		
        
		if (result == null) {
			return null;
		}
		else {
			Log.d(TAG, result + "");
			return BaseResponse.fromJson(result);
		}
		
	}
}
