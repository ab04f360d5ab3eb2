/*
 * Sends a card's holder details to be checked and turns the JSON reply into a UnionUpAuthResult.
 * submitVerify builds the GET parameters, calls ApiRequest.get and hands any non-null text to
 * parseAuthResult. parseAuthResult copies each key that is present into the result. Besides code
 * and msg, the reply may carry a record id, a step number, a question, a status and a url, and
 * each of these is optional.
 */
package com.torrizo.app.api.unionpay;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits a card for UnionPay authentication.
 */
public class SubmitVerifyApi {
	private static final String TAG = "SubmitVerifyApi";
    public static UnionUpAuthResult submitVerify(String userId, String token,
            String cardNo, String name, String mobile, String idcard, String code, String type) {

        String url = ApiUrls.baseUrl + "/service/unionpay/up_card_auth.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("card", cardNo));
        params.add(new BasicNameValuePair("name", name));
        // mobile and idcard are sent only when non-empty, so a null or "" value leaves the key out
        // of the query. Every other parameter is always added, even when null.
        if (!TextUtils.isEmpty(mobile))
            params.add(new BasicNameValuePair("mobile", mobile));
        if (!TextUtils.isEmpty(idcard))
            params.add(new BasicNameValuePair("idcard", idcard));
        // The code argument goes out as bank_id and type goes out as card_type.
        params.add(new BasicNameValuePair("bank_id", code));
        params.add(new BasicNameValuePair("card_type", type));

        String result = ApiRequest.get(url, params);
        if (result == null) {
            return null;
        } else {
            Log.d(TAG, result + "");
            return parseAuthResult(result);
        }

    }

	private static UnionUpAuthResult parseAuthResult(String result) {
		UnionUpAuthResult unionAuthResult = null;

		try {
			// If the text is not valid JSON, this throws before the result object exists, so the
			// method returns null. A failure on a later key instead returns the partly filled
			// object.
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
			unionAuthResult = new UnionUpAuthResult();
			// Each key is optional, and an absent key leaves that field at its default. getInt
			// throws if the value cannot be read as an int, which ends the copying at that key.
			if (jsonObject.has("code")) {
				unionAuthResult.setCode(jsonObject.getInt("code"));
			}

			if (jsonObject.has("msg")) {
				unionAuthResult.setMsg(jsonObject.getString("msg"));
			}
			if (jsonObject.has("autoId")) {
				unionAuthResult.setAutoId(jsonObject.getInt("autoId"));
			}
			if (jsonObject.has("authStep")) {
				unionAuthResult.setAuthStep(jsonObject.getInt("authStep"));
			}
			if (jsonObject.has("question")) {
				unionAuthResult.setQuestion(jsonObject.getString("question"));
			}
			// status and url under the card list's keys
			if (jsonObject.has("Status")) {
				unionAuthResult.setStatus(jsonObject.getInt("Status"));
			}
			if (jsonObject.has("Url")) {
				unionAuthResult.setUrl(jsonObject.getString("Url"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return unionAuthResult;  
	}
}
