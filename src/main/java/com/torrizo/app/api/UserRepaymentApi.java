/*
 * Asks the gateway how much repay fund is available for a bill and wraps the amount in a
 * FloatResponse. Only billId and repayType go on the query string. A null reply gives null;
 * otherwise the common fields and errors are parsed, and code becomes 0 once a "value" key is
 * present.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.FloatResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRepaymentApi {
    private static final String TAG = "UserRepaymentApi";

    /**
     * Queries the repay fund amount available for a bill.
     * 
     * @param userId
     * @param token
     * @param appId
     * @param billId
     * @param repayType
     * @return
     */
    public static FloatResponse getRepaymentAmount(String userId, String token, String appId,
            String billId, String repayType) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("billId", billId));
        params.add(new BasicNameValuePair("repayType", repayType));
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/gateway/api/v1/users/me/availableRepayfundAmount").append("?");
        String result = ApiRequest.get(urlStr.toString(), params);
        Log.d(TAG, "result " + (result == null ? "null" : result));
        // parseRepaymentAmount is reached only with a non-null reply.
        return result == null ? null : parseRepaymentAmount(result);
    }

    private static FloatResponse parseRepaymentAmount(String json) {
        FloatResponse response = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(json);
            // The response is created right after the JSON parses, so later failures return it
            // partly filled. A reply that is not JSON gives null.
            response = new FloatResponse();
            response.parseFromJson(jObject);
            // General fields and the errors section are both read from the same object before the
            // value.
            response.parseErrorsFromJson(jObject);
            if (jObject.has("value")) {
                // The double is narrowed to float, e.g. 1234.56 becomes the nearest float value.
                // Code is then forced to 0, overriding any code read earlier. Without "value",
                // code stays as parseFromJson left it.
                response.setValue((float) jObject.getDouble("value"));
                response.setCode(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
