/*
 * Fetches the user's level and spending figures with a GET and maps the reply onto a
 * UserLevelInfo. getUserLevel sends user_id and token, and parses only a non-null reply.
 * parseUserLevel reads each known key only when it is present, so absent keys leave the model's
 * defaults. A JSON error discards everything read so far and yields null.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelApi {
    private static final String TAG = "UserLevelApi";

    /**
     * 获取用户等级及刷卡金额
     * 
     * @param uid
     * @param token
     * @return
     */
    public static UserLevelInfo getUserLevel(String uid, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", uid));
        params.add(new BasicNameValuePair("token", token));
        String urlStr = new StringBuffer(ApiUrls.baseUrl).append("/service/user/get_xf_ed.ashx").append("?").toString();
        String result = ApiRequest.get(urlStr, params);
        UserLevelInfo info = null;
        // A null reply returns null without parsing.
        if (result != null) {
            Log.d(TAG, "result " + result);
            info = parseUserLevel(result);
        }
        return info;
    }

    private static UserLevelInfo parseUserLevel(String json) {
        UserLevelInfo info = null;
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(json);
            info = new UserLevelInfo();
            // Common fields come from parseFromJson before the level-specific keys below are
            // applied.
            info.parseFromJson(jObject);
            // Keys starting with "ed" fill the limit, level and neighbouring-level amounts. Keys
            // starting with "xf" fill the expense, rank and the three text pieces.
            if (jObject.has("ed")) {
                info.setLimit(jObject.getDouble("ed"));
            }

            if (jObject.has("ed_level")) {
                info.setLimitLevel(jObject.getInt("ed_level"));
            }

            if (jObject.has("prev_level_ed")) {
                info.setPreAmount(jObject.getDouble("prev_level_ed"));
            }

            if (jObject.has("next_level_ed")) {
                info.setNextAmount(jObject.getDouble("next_level_ed"));
            }

            if (jObject.has("xf")) {
                info.setExpense(jObject.getDouble("xf"));
            }

            if (jObject.has("xf_rank")) {
                info.setExpenseRank(jObject.getInt("xf_rank"));
            }

            if (jObject.has("xf_info")) {
                info.setInfo(jObject.getString("xf_info"));
            }

            if (jObject.has("xf_front")) {
                info.setFront(jObject.getString("xf_front"));
            }

            if (jObject.has("xf_percent")) {
                // xf_percent is stored through setMiddle, between the front and end strings.
                info.setMiddle(jObject.getString("xf_percent"));
            }

            if (jObject.has("xf_end")) {
                info.setEnd(jObject.getString("xf_end"));
            }

        } catch (JSONException e) {
            // A present key of the wrong type, e.g. "ed":"abc", makes getDouble throw. Fields
            // already set are then dropped and null is returned.
            info = null;
            e.printStackTrace();
        }
        return info;
    }

}
