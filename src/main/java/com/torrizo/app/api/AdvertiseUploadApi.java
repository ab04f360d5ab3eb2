package com.torrizo.app.api;

import com.torrizo.app.data.model.AdvertiseResult;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports that the user shared an activity page, with the figures the page showed.
 */
public class AdvertiseUploadApi {

    /** Null when the request or its parsing failed. */
    public static AdvertiseResult uploadAdvertise(String apiUrl, String userId, String actId, String token,
                                                  String channel, String plat, String logId, String bankIds,
                                                  String cardCount, String creditTotal, String lastMonthSpend,
                                                  String city) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("act_id", actId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("channel", channel));
        params.add(new BasicNameValuePair("plat", plat));
        params.add(new BasicNameValuePair("log_id", logId));
        params.add(new BasicNameValuePair("bank_ids", bankIds));
        params.add(new BasicNameValuePair("card_count", cardCount));
        params.add(new BasicNameValuePair("credit_total", creditTotal));
        params.add(new BasicNameValuePair("last_month_spend", lastMonthSpend));
        params.add(new BasicNameValuePair("city", city));
        String result = ApiRequest.post(apiUrl, params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            AdvertiseResult advertise = new AdvertiseResult();
            advertise.setCode(obj.optString("code"));
            advertise.setMsg(obj.optString("msg"));
            advertise.setTime(obj.optString("time"));
            return advertise;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
