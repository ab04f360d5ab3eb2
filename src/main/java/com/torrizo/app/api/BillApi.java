package com.torrizo.app.api;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a bill the user typed in (the bill as JSON) on the server.
 */
public class BillApi {

    public static BaseResponse saveUserBill(String userId, String token, String billJson) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("bill", billJson));
        return BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/bill/save_user_bill.ashx", params));
    }
}
