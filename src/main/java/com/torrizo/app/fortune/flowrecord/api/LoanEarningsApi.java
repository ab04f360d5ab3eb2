/*
 * Fetches a page of loan earnings through the same endpoint and envelope as FundFlowApi, with a
 * different command id and a payload of last_earn_day and page_size. A successful reply's "result"
 * value is read as JSON text and mapped by Gson onto LoanEarnings, which becomes the response
 * data.
 */
package com.torrizo.app.fortune.flowrecord.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnings;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanEarningsApi {

    /**
     * Returns null on a null post, bad JSON or a Gson mapping failure; a non-"0" code, or a
     * success without "result", gives a response with no data.
     */
    public static ApiResponse fetchLoanEarnings(String userId, String token, String lastEarnDay, int pageSize) {
        ApiResponse response = null;
        List dataParams = new ArrayList<>();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("last_earn_day", lastEarnDay);
            // pageSize is an int here, so it goes out as a JSON number.
            jsonData.put("page_size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataStr = buildRequest(userId, token, "B000424", "1.0.0", jsonData);
        Log.d("LoanApi", "post data\n" + jsonData);
        dataParams.add(new BasicNameValuePair("data", dataStr));
        String result = ApiRequest.post(ApiUrls.baseUrl + "/api/xv3.htm", dataParams);
        if (result != null) {
            try {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(result);
                // Assigned before parsing finishes, which is why the catch below has to reset it
                // to null.
                response = new ApiResponse();
                response.parseFrom(jsonObj);
                if ("0".equals(response.getCode())) {
                    if (!jsonObj.isNull("result")) {
                        String resultJson = jsonObj.getString("result");
                        Gson gson = new Gson();
                        LoanEarnings loanEarnings = gson.fromJson(resultJson, LoanEarnings.class);
                        response.setData(loanEarnings);
                    }
                }
            } catch (JSONException | JsonSyntaxException | NumberFormatException e) {
                e.printStackTrace();
                response = null;
            }
        }
        return response;
    }

    /**
     * Builds the same envelope as FundFlowApi.buildRequest; returns null when a put fails.
     */
    public static String buildRequest(String userId, String token, String cmd, String version, JSONObject data) {
        String result = null;
        try {
            JSONObject object = new JSONObject();
            object.put("cmd", cmd);
            object.put("userId", userId);
            object.put("token", token);
            object.put("version", version);
            object.put("data", data);
            result = object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(object) : object.toString();
            // the token is left out of the log
            Log.d("CmdUtils", cmd + " " + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
