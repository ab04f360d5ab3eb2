package com.torrizo.app.api;

import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.ReportManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one usage report (an event with its device and user context) to the report service.
 */
public class MessageApi {

    /** True when the server took the report. */
    public static boolean requestMessage(ReportManager.ReportParams p) {
        if (p == null || !p.valid) {
            return false;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channel", p.channel));
        params.add(new BasicNameValuePair("device_id", p.deviceId));
        params.add(new BasicNameValuePair("timestamp", p.timestamp));
        params.add(new BasicNameValuePair("client_type", p.clientType));
        params.add(new BasicNameValuePair("extra_info", p.extraInfo));
        params.add(new BasicNameValuePair("os_version", p.osVersion));
        params.add(new BasicNameValuePair("platform", p.platform));
        params.add(new BasicNameValuePair("network_type", p.networkType));
        params.add(new BasicNameValuePair("user_id", p.userId));
        params.add(new BasicNameValuePair("app_version", p.appVersion));
        params.add(new BasicNameValuePair("user_name", p.userName));
        params.add(new BasicNameValuePair("product_code", p.productCode));
        params.add(new BasicNameValuePair("product_version", p.productVersion));
        params.add(new BasicNameValuePair("event_key", p.eventKey));
        params.add(new BasicNameValuePair("event_name", p.eventName));
        params.add(new BasicNameValuePair("event_value", p.eventValue));
        params.add(new BasicNameValuePair("event_data", p.eventData));
        params.add(new BasicNameValuePair("status1", p.status1));
        params.add(new BasicNameValuePair("status2", p.status2));
        params.add(new BasicNameValuePair("longitude", p.longitude));
        params.add(new BasicNameValuePair("latitude", p.latitude));
        params.add(new BasicNameValuePair("account_name", p.accountName));
        com.torrizo.app.data.model.http.BaseResponse response = com.torrizo.app.data.model.http.BaseResponse
                .fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/sys/report.ashx", params));
        return response != null && response.getCode() == 0;
    }
}
