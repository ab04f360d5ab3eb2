/*
 * Creates a payment order for a bill with a GET that carries user, card and amount details. The
 * reply becomes a ResultDataResponse whose ResultData holds the "scheme" string.
 * parseWeiXinPayResponse reads code and msg and hands the "result" object to parseWeiXinPayScheme.
 */
package com.torrizo.app.api;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.ResultDataResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPayApi {

    public static ResultDataResponse createWeiXinPayOrder(String userId, String token,
            String billId, String cardTail, String cardName, String bankId, String amount) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", userId));
        // The user id is sent under both "user_id" and "userId".
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("billId", billId));
        params.add(new BasicNameValuePair("cardTail", cardTail));
        params.add(new BasicNameValuePair("cardName", cardName));
        params.add(new BasicNameValuePair("bankId", bankId));
        // amount is sent exactly as the caller formatted it.
        params.add(new BasicNameValuePair("amount", amount));
        String urlStr = new StringBuffer(ApiUrls.baseUrl)
                .append("/paygateway/controller/weiXinPayService/createWeiXinPayOrder.do")
                .append("?").toString();

        // ApiRequest.get's reply goes straight to the parser, which returns null for a null reply.
        return parseWeiXinPayResponse(ApiRequest.get(urlStr, params));
    }

    private static ResultDataResponse parseWeiXinPayResponse(String json) {
        ResultDataResponse response = null;
        if (null != json) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(json);
                // code and msg are required. If either is missing, the exception is caught and
                // null is returned, because response is assigned only after everything is parsed.
                int code = object.getInt("code");
                String msg = object.getString("msg");
                ResultDataResponse parsed = new ResultDataResponse();
                parsed.setCode(code);
                parsed.setMessage(msg);
                // Without "result", the response carries only code and message.
                if (object.has("result"))
                    parsed.setResult(parseWeiXinPayScheme(object.getJSONObject("result")));
                response = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private static ResultDataResponse.ResultData parseWeiXinPayScheme(JSONObject object) {
        ResultDataResponse.ResultData result = null;
        // Without "scheme", null is returned, so the response's result is set to null. A
        // ResultData is created before the read, so a throwing getString returns an empty
        // ResultData.
        if (object.has("scheme")) {
            try {
                result = new ResultDataResponse.ResultData();
                result.setData(object.getString("scheme"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
