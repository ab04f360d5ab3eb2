/*
 * Sends the user's answer to a history-trade question for one card record. It passes the user id,
 * token, answer, autoid and card number as GET parameters. A null reply returns null; any other
 * text is logged and parsed into a BaseResponse.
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

public class UnionHistoryAuthApi {
    private static final String TAG = "UnionHistoryAuthApi";
    
    /**
     * autoId goes out under the lower-case key autoid, unlike the auto_id key used when deleting a
     * card.
     */
    public static BaseResponse submitHistoryAnswer(String userId, String token, String answer, String autoId, String cardNo) {
        String url = ApiUrls.baseUrl + "/service/unionpay/up_history_trade_answer.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("answer", answer));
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
