/*
 * Sends an answer for one record, passing the user id, token, answer and autoid as GET parameters.
 * Unlike the history and small-amount answers, it sends no card number. A null reply gives null;
 * anything else is logged and parsed into a BaseResponse.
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

public class UnionUpAnswerApi {

    private static final String TAG = "UnionUpAnwerApi";
	public static BaseResponse submitAnswer(String userId, String token, String answer, String autoId) {
		
		String url = ApiUrls.baseUrl + "/service/unionpay/up_answer.ashx?";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("answer", answer));
		params.add(new BasicNameValuePair("autoid", autoId));
		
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
