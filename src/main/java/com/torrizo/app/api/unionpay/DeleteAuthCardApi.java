/*
 * Deletes an authorised card record by its id. It sends the user id, token and auto_id as GET
 * parameters and turns any reply text into a BaseResponse.
 */
package com.torrizo.app.api.unionpay;

import android.content.Context;
import android.util.Log;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeleteAuthCardApi {
	private static final String TAG = "DeleteAuthCardApi";
	/**
	 * A null reply yields null rather than a failed response, so callers must handle both a null
	 * return and an error inside the BaseResponse.
	 */
	public static BaseResponse deleteAuthCard(Context context, String userId, String token, String autoId) {
		
		String url = ApiUrls.baseUrl + "/service/unionpay/up_del_card.ashx?";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("auto_id", autoId));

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
