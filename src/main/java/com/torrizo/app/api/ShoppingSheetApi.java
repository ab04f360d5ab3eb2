/*
 * Sends one GET to the shopping-sheet account-type endpoint, with remarkId sent as bssid and
 * accountType as account_type, and parses the reply with BaseResponse.fromJson.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShoppingSheetApi {
    public static BaseResponse setAccountType(String user_id, String token,
                                              long remarkId, int accountType) {
        String url = ApiUrls.baseUrl
                + "/service/bill/set_shoppingsheet_accounttype.ashx?";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
        nameValuePairs.add(new BasicNameValuePair("token", token));
        nameValuePairs.add(new BasicNameValuePair("bssid", "" + remarkId));
        nameValuePairs.add(new BasicNameValuePair("account_type", ""
                + accountType));

        // The reply goes to fromJson without a null check, so how a failed request is reported
        // depends on fromJson.
        String result = ApiRequest.get(url, nameValuePairs);
        Log.d("ShoppingSheetApi", "" + result);
        return BaseResponse.fromJson(result);
    }
}
