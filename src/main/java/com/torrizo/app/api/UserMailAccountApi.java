/*
 * Fetches the user's mail accounts as raw JSON and separately turns that JSON into a
 * MailAccountList. getMailAccountsJson returns the reply string unparsed, so callers hand it to
 * parseMailAccounts. parseMailAccounts reads header fields, the account array through
 * parseMailAccountList, and an array of deleted ids. Each field is read only when its key exists,
 * so missing keys leave model defaults.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.MailAccount;
import com.torrizo.app.data.model.http.MailAccountList;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMailAccountApi {
    private static final String TAG = "UserMailAccountApi";

    /**
     * 获取用户邮箱账户JSON数据
     * 
     * @param userId
     * @param token
     * @param lastModifyTime
     * @return
     */
    public static String getMailAccountsJson(String userId, String token, String lastModifyTime) {
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/service/mail/get_user_mail_account.ashx").append("?");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // The user id key is spelled exactly "user_Id" here, unlike "user_id" used by the other
        // calls in this package.
        params.add(new BasicNameValuePair("user_Id", userId));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime));
        // Only the first page of up to 500 accounts is requested; no further pages are fetched.
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "500"));
        params.add(new BasicNameValuePair("jv", "1.22"));
        // The current millisecond timestamp makes every request URL different.
        params.add(new BasicNameValuePair("_", "" + System.currentTimeMillis()));

        String result = ApiRequest.get(urlStr.toString(), params);
        // A null result is logged as "null" and returned unchanged.
        Log.d(TAG, result == null ? "null" : result);
        return result;
    }

    /**
     * 解析用户邮箱地址数据
     * 
     * @param json
     * @return
     */
    public static MailAccountList parseMailAccounts(String json) {
        MailAccountList accountList = null;
        try {
            // Every exception is caught. If parsing fails before the list is created, null is
            // returned; a later failure returns the list filled up to that point.
            JSONObject jObject = NBSJSONObjectInstrumentation.init(json);
            accountList = new MailAccountList();
            if (jObject.has("code")) {
                accountList.setCode(jObject.getInt("code"));
            }

            if (jObject.has("msg")) {
                accountList.setMsg(jObject.getString("msg"));
            }

            // The reply's "time" value is kept as the list's last-modify time.
            if (jObject.has("time")) {
                accountList.setLastModifyTime(jObject.getString("time"));
            }

            if (jObject.has("total_results")) {
                accountList.setTotalCount(jObject.getInt("total_results"));
            }

            if (jObject.has("UserMailAccounts")) {
                accountList.setMailAccounts(parseMailAccountList(jObject
                        .getJSONArray("UserMailAccounts")));
            }

            if (jObject.has("del_ids")) {
                JSONArray delIds = jObject.getJSONArray("del_ids");
                // An empty del_ids array leaves the ids unset rather than setting a zero-length
                // array.
                if (delIds != null && delIds.length() > 0) {
                    long[] ids = new long[delIds.length()];
                    for (int i = 0; i < ids.length; i++) {
                        // A non-numeric element makes getLong throw, which ends parsing with the
                        // partly filled list.
                        ids[i] = delIds.getLong(i);
                    }

                    accountList.setIds(ids);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return accountList;
    }

    private static List<MailAccount> parseMailAccountList(JSONArray jsonArray) {
        List<MailAccount> list = new ArrayList<MailAccount>();
        // A JSONException on any element stops the loop and returns the accounts parsed so far,
        // e.g. a failure on the third of five elements returns two accounts.
        int length = jsonArray.length();
        try {
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    MailAccount mailAccount = new MailAccount();
                    if (jSONObject.has("auto_id")) {
                        mailAccount.setAutoId(jSONObject.getLong("auto_id"));
                    } 

                    if (jSONObject.has("user_id")) {
                        mailAccount.setUserId(jSONObject.getInt("user_id"));
                    } 

                    if (jSONObject.has("mail_account")) {
                        mailAccount.setMailAccount(jSONObject.getString("mail_account"));
                    } 

                    if (jSONObject.has("pop_state")) {
                        mailAccount.setPopState(jSONObject.getInt("pop_state"));
                    } 

                    if (jSONObject.has("last_pop_msg")) {
                        mailAccount.setLastPopMsg(jSONObject.getString("last_pop_msg"));
                    } 

                    if (jSONObject.has("last_pop_time")) {
                        mailAccount.setLastPopTime(jSONObject.getString("last_pop_time"));
                    } 

                    if (jSONObject.has("web_login_state")) {
                        mailAccount.setWebLoginState(jSONObject.getInt("web_login_state"));
                    }

                    if (jSONObject.has("last_web_access_msg")) {
                        mailAccount.setLastWebAccessMsg(jSONObject.getString("last_web_access_msg"));  
                    }

                    if (jSONObject.has("last_web_access_time")) {
                        mailAccount.setLastWebAccessTime(jSONObject.getString("last_web_access_time"));
                    }

                    if (jSONObject.has("trans_setting_state")) {
                        mailAccount.setTransSettingState(jSONObject.getInt("trans_setting_state"));
                    }

                    if (jSONObject.has("is_deleted")) {
                        mailAccount.setIsDeleted(jSONObject.getInt("is_deleted"));
                    }

                    if (jSONObject.has("app_email_key")) {
                        mailAccount.setAppEmailKey(jSONObject.getString("app_email_key"));
                    }

                    // Accounts are added in array order, including ones whose keys were all
                    // absent.
                    list.add(mailAccount);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

}
