/*
 * Fetches two server-side configuration lists for a signed-in user and turns each JSON reply into
 * a result object. Each public fetch method checks that the user id and token are non-empty and
 * sends them with the modify time as query pairs to its own endpoint under ApiUrls.baseUrl. Any
 * non-null reply goes to the matching private parser. Each parser lets the result object read its
 * own top-level fields first, then builds one config object per element of the "list" array,
 * copying only the keys that are present. Null comes back for missing credentials, a null reply,
 * or a reply that is not a JSON object.
 */
package com.torrizo.app.api.config;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;
import com.torrizo.app.data.model.moneytree.MoneyTreeResult;
import com.torrizo.app.data.model.moneytree.ServiceConfig;
import com.torrizo.app.data.model.moneytree.ServiceResult;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageConfigApi {

    private static final String TAG = "PageConfigApi";

    /**
     * 发现页面配置
     *
     * @param userId 用户ID
     * @param token 用户Token
     * @param modifyTime ModifyTime
     * @return ServiceResult 返回结果，包含服务列表
     */
    public static ServiceResult fetchPageConfig(String userId, String token, String modifyTime) {
        ServiceResult serviceResult = null;

        // Without both credentials no request is made and null is returned. modifyTime has no such
        // check and is added to the pairs as given.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("user_id", userId));
            pairs.add(new BasicNameValuePair("token", token));
            pairs.add(new BasicNameValuePair("modify_time", modifyTime));

            String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sys/get_cfg_service.ashx").append("?").toString();
            String result = ApiRequest.get(url, pairs);
            // A null reply skips parsing, so the caller sees the same null as when credentials are
            // missing.
            if (result != null) {
                // The raw reply is logged at debug level before parsing.
                Log.d(TAG, "" + result);
                serviceResult = parsePageConfig(result);
            }
        }
        return serviceResult;
    }

    /**
     * 摇钱树配置
     *
     * @param userId 用户ID
     * @param token 用户Token
     * @param modifyTime ModifyTime
     * @return MoneyTreeResult 返回结果，包含摇钱树配置列表
     */
    public static MoneyTreeResult fetchMoneyTree(String userId, String token, String modifyTime) {
        MoneyTreeResult moneyTreeResult = null;

        // The same credential check as fetchPageConfig: if either is empty, the method returns
        // null without sending a request.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("user_id", userId));
            pairs.add(new BasicNameValuePair("token", token));
            pairs.add(new BasicNameValuePair("modify_time", modifyTime));

            // Same parameters as fetchPageConfig; only the endpoint path and the parser used for
            // the reply differ.
            String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sys/get_cft_moneytree.ashx").append("?").toString();
            String result = ApiRequest.get(url, pairs);
            if (result != null) {
                Log.d(TAG, "" + result);
                moneyTreeResult = parseMoneyTree(result);
            }
        }
        return moneyTreeResult;
    }

    /**
     * Top-level fields are handed to ServiceResult.parseFromJson, and the method returns null only
     * if the reply can't be read as a JSON object. A JSONException raised after the result is
     * created is printed, and the already created result is still returned, possibly without its
     * list.
     */
    private static ServiceResult parsePageConfig(String result) {
        ServiceResult serviceResult = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            serviceResult = new ServiceResult();
            serviceResult.parseFromJson(json);

            // setList is called only when "list" exists and has at least one element. A missing or
            // empty array leaves whatever list ServiceResult holds by default.
            if (json.has("list")) {
                JSONArray jsonArray = json.getJSONArray("list");
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    List<ServiceConfig> list = new ArrayList<ServiceConfig>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ServiceConfig config = new ServiceConfig();

                        // getJSONObject throws if an element is not an object, which ends the loop
                        // and leaves the list unset on the returned result.
                        JSONObject temp = jsonArray.getJSONObject(i);
                        // Each key is copied only when present, so an absent key leaves that
                        // ServiceConfig field at its default. getInt also accepts numeric strings
                        // such as "3" but throws on other text, which stops the whole parse.
                        if (temp.has("APPID")) {
                            config.setAppid(temp.getInt("APPID"));
                        }
                        if (temp.has("APPPLATFORM")) {
                            config.setAppplatform(temp.getInt("APPPLATFORM"));
                        }
                        if (temp.has("AID")) {
                            config.setAid(temp.getInt("AID"));
                        }
                        if (temp.has("STATUS")) {
                            config.setStatus(temp.getInt("STATUS"));
                        }
                        if (temp.has("RANK")) {
                            config.setRank(temp.getInt("RANK"));
                        }
                        if (temp.has("APPTYPE")) {
                            config.setAppType(temp.getInt("APPTYPE"));
                        }
                        if (temp.has("BADGE")) {
                            config.setBadge(temp.getInt("BADGE"));
                        }
                        if (temp.has("CACHE")) {
                            config.setUseCache(temp.getInt("CACHE"));
                        }
                        if (temp.has("TITLE")) {
                            config.setTitle(temp.getString("TITLE"));
                        }
                        if (temp.has("IMGURL")) {
                            config.setImageUrl(temp.getString("IMGURL"));
                        }
                        if (temp.has("DESKEY")) {
                            config.setDeskey(temp.getString("DESKEY"));
                        }
                        if (temp.has("LINKURL")) {
                            config.setLinkUrl(temp.getString("LINKURL"));
                        }
                        if (temp.has("ITIME")) {
                            config.setITime(temp.getString("ITIME"));
                        }
                        if (temp.has("UTIME")) {
                            config.setUTime(temp.getString("UTIME"));
                        }
                        // The LABEL key is stored as the description here, while parseMoneyTree
                        // keeps it under setLabel.
                        if (temp.has("LABEL")) {
                            config.setDescription(temp.getString("LABEL"));
                        }

                        // Entries are appended in array order, and no sorting by RANK is done
                        // here.
                        list.add(config);
                    }
                    serviceResult.setList(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceResult;
    }

    /**
     * Follows the same steps as parsePageConfig but builds MoneyTreeConfig entries, which also
     * take CONTENTS and keep LABEL as a label. It returns null only when the reply is not a JSON
     * object, and it keeps a partly filled result after a later JSONException.
     */
    private static MoneyTreeResult parseMoneyTree(String result) {
        MoneyTreeResult moneyTreeResult = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            moneyTreeResult = new MoneyTreeResult();
            moneyTreeResult.parseFromJson(json);
            // As in parsePageConfig, setList runs only for a present, non-empty "list" array.
            if (json.has("list")) {
                JSONArray jsonArray = json.getJSONArray("list");
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    List<MoneyTreeConfig> list = new ArrayList<MoneyTreeConfig>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        MoneyTreeConfig config = new MoneyTreeConfig();

                        JSONObject temp = jsonArray.getJSONObject(i);
                        // Every key is optional per element, and a value of the wrong type throws
                        // and ends parsing for the whole reply.
                        if (temp.has("APPID")) {
                            config.setAppid(temp.getInt("APPID"));
                        }
                        if (temp.has("APPPLATFORM")) {
                            config.setAppplatform(temp.getInt("APPPLATFORM"));
                        }
                        if (temp.has("AID")) {
                            config.setAid(temp.getInt("AID"));
                        }
                        if (temp.has("STATUS")) {
                            config.setStatus(temp.getInt("STATUS"));
                        }
                        if (temp.has("RANK")) {
                            config.setRank(temp.getInt("RANK"));
                        }
                        if (temp.has("APPTYPE")) {
                            config.setAppType(temp.getInt("APPTYPE"));
                        }
                        if (temp.has("BADGE")) {
                            config.setBadge(temp.getInt("BADGE"));
                        }
                        if (temp.has("CACHE")) {
                            config.setUseCache(temp.getInt("CACHE"));
                        }
                        if (temp.has("TITLE")) {
                            config.setTitle(temp.getString("TITLE"));
                        }
                        if (temp.has("CONTENTS")) {
                            config.setContents(temp.getString("CONTENTS"));
                        }
                        if (temp.has("LABEL")) {
                            config.setLabel(temp.getString("LABEL"));
                        }
                        if (temp.has("IMGURL")) {
                            config.setImageUrl(temp.getString("IMGURL"));
                        }
                        if (temp.has("DESKEY")) {
                            config.setDeskey(temp.getString("DESKEY"));
                        }
                        if (temp.has("LINKURL")) {
                            config.setLinkUrl(temp.getString("LINKURL"));
                        }
                        if (temp.has("ITIME")) {
                            config.setITime(temp.getString("ITIME"));
                        }
                        if (temp.has("UTIME")) {
                            config.setUTime(temp.getString("UTIME"));
                        }
                        list.add(config);
                    }
                    moneyTreeResult.setList(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moneyTreeResult;
    }
}
