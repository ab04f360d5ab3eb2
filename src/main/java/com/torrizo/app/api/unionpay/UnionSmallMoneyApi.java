/*
 * Sends the answer for a small-amount trade check on one card record, as a GET with the user id,
 * token, answer, autoid and card. A null reply gives null; otherwise the text is logged and parsed
 * into a BaseResponse.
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

public class UnionSmallMoneyApi {
    private static final  String TAG = "UnionSmallMoneyApi";
    public static BaseResponse submitSmallMoneyAnswer(String userId, String token, String tradeId, String autoId, String cardNo) {
        String url = ApiUrls.baseUrl + "/service/unionpay/up_smallmoney_trade_answer.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        // The tradeId argument is sent under the key answer, the same key the history answer call
        // uses.
        params.add(new BasicNameValuePair("answer", tradeId));
        params.add(new BasicNameValuePair("autoid", autoId));
        params.add(new BasicNameValuePair("card", cardNo));
        
        String result = ApiRequest.get(url, params);

        if (result == null) {
            return null;
        } else {
            Log.d(TAG, result + "");
            return BaseResponse.fromJson(result);
        }

    }
}
