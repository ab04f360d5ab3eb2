package com.torrizo.app.api;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.http.TimestampResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a bill card on the server: its state (hidden, deleted), its visibility, its annual
 * fee info, and the merge of two cards into one.
 */
public class BillSettingApi {

    /** Sets the card's state, the action code the card menu chose. */
    public static BaseResponse updateBillCardState(String token, String userId, String ubId, int state) {
        List<NameValuePair> params = cardParams(token, userId, ubId);
        params.add(new BasicNameValuePair("state", String.valueOf(state)));
        return BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/bill/update_card_state.ashx", params));
    }

    /** Hides the card (true) or shows it again (false). */
    public static BaseResponse setBillCardVisible(String token, String userId, String ubId, boolean hidden) {
        List<NameValuePair> params = cardParams(token, userId, ubId);
        params.add(new BasicNameValuePair("hidden", hidden ? "1" : "0"));
        return BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/bill/set_card_visible.ashx", params));
    }

    /** Merges the card into the card mergeCardId. */
    public static BaseResponse mergeBillCards(String token, String userId, String ubId, String mergeCardId) {
        List<NameValuePair> params = cardParams(token, userId, ubId);
        params.add(new BasicNameValuePair("merge_card_id", mergeCardId));
        return BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/bill/merge_cards.ashx", params));
    }

    /** Saves the annual fee info (a JSON text); the reply carries the server's update time. */
    public static TimestampResponse saveAnnualInfo(String token, String userId, String info) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("info", info));
        String result = ApiRequest.post(ApiUrls.baseUrl + "/service/card/save_annual_fee.ashx", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            TimestampResponse response = new TimestampResponse();
            response.fillFromJson(json);
            response.setTimestamp(json.optLong("timestamp"));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<NameValuePair> cardParams(String token, String userId, String ubId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("ub_id", ubId));
        return params;
    }
}
