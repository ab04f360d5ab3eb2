/*
 * Builds a paged fund-flow request, posts it to the shared /api/xv3.htm endpoint and turns the
 * reply into an ApiResponse whose data is a FundSummary. fetchFundFlow puts trans_type, page_no
 * and page_size into a payload object. buildRequest wraps that payload with the command id, user
 * id, token and version into an envelope string, which is sent as the single "data" form field.
 * Only a reply with code "0" gets its totals and transaction list attached.
 */
package com.torrizo.app.fortune.flowrecord.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.FundSummary;
import com.torrizo.app.fortune.flowrecord.model.FundSummary.FundTransaction;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundFlowApi {
    /**
     * Returns null when the post yields null or the reply cannot be parsed; any other code gives
     * an ApiResponse with code and msg but no data. Page number and size are sent as JSON strings,
     * not numbers.
     */
    public static ApiResponse fetchFundFlow(String userId, String token, String transType, String pageNumber, String pageSize) {
        ApiResponse response = null;
        List dataParams = new ArrayList<>();
        JSONObject jsonData = new JSONObject();
        // A failed put is only logged; the request is still sent with whatever fields were already
        // set.
        try {
            jsonData.put("trans_type", transType);
            jsonData.put("page_no", pageNumber);
            jsonData.put("page_size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // buildRequest returns null if the envelope cannot be built, and the form field then
        // carries that null.
        String dataStr = buildRequest(userId, token, "B000051", "1.0.0", jsonData);
        dataParams.add(new BasicNameValuePair("data", dataStr));
        String result = ApiRequest.post(ApiUrls.baseUrl + "/api/xv3.htm", dataParams);
        if (result != null) {
            try {
                // Malformed reply text throws JSONException here, which is caught below and leaves
                // response null.
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(result);
                ApiResponse parsed = new ApiResponse();
                parsed.parseFrom(jsonObj);
                if ("0".equals(parsed.getCode())) {
                    FundSummary fundSummary = new FundSummary();
                    // Each total is copied only when its key is present and non-null, so missing
                    // ones keep FundSummary's default of 0.0; e.g. {"code":"0","fundall":12.5}
                    // gives fundAll 12.5, every other total 0.0 and userBalances null.
                    if (!jsonObj.isNull("experimentalFund")) {
                        fundSummary.setExperimentalFund(jsonObj.getDouble("experimentalFund"));
                    }
                    if (!jsonObj.isNull("experimentalFundDayEarn")) {
                        fundSummary.setExperimentalFundDayEarn(jsonObj.getDouble("experimentalFundDayEarn"));
                    }
                    if (!jsonObj.isNull("fundall")) {
                        fundSummary.setFundAll(jsonObj.getDouble("fundall"));
                    }
                    if (!jsonObj.isNull("fundrpb")) {
                        fundSummary.setFundRpb(jsonObj.getDouble("fundrpb"));
                    }
                    if (!jsonObj.isNull("fundpot")) {
                        fundSummary.setFundPot(jsonObj.getDouble("fundpot"));
                    }
                    // Without UserBalances the list stays null rather than empty, so readers must
                    // check for null.
                    if (!jsonObj.isNull("UserBalances")) {
                        JSONArray balances = jsonObj.getJSONArray("UserBalances");
                        List<FundTransaction> transactionList = new ArrayList<>();
                        // Entries keep the server's order and each field is optional; a value of
                        // the wrong type throws JSONException and discards the whole reply.
                        for (int i = 0; i < balances.length(); ++i) {
                            FundTransaction transaction = new FundTransaction();
                            JSONObject tran = balances.getJSONObject(i);
                            if (!tran.isNull("trans_txt")) {
                                transaction.setTransText(tran.getString("trans_txt"));
                            }
                            if (!tran.isNull("amount")) {
                                transaction.setAmount(tran.getDouble("amount"));
                            }
                            if (!tran.isNull("trans_time")) {
                                transaction.setTransTime(tran.getString("trans_time"));
                            }
                            if (!tran.isNull("balance")) {
                                transaction.setBalance(tran.getDouble("balance"));
                            }
                            if (!tran.isNull("state")) {
                                transaction.setState(tran.getInt("state"));
                            }
                            if (!tran.isNull("subtext")) {
                                transaction.setSubtext(tran.getString("subtext"));
                            }
                            transactionList.add(transaction);
                        }
                        fundSummary.setUserBalances(transactionList);
                    }
                    parsed.setData(fundSummary);
                }
                // Assigned only after all parsing succeeded, so a failure part way through returns
                // null instead of a half-filled response.
                response = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Envelope shared by these requests: cmd, userId, token, version and the payload object nested
     * as "data". Returns null when a put throws.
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
