package com.torrizo.app.api;

import com.torrizo.app.data.model.http.PointRecord;
import com.torrizo.app.data.model.http.PointRecordListInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bills' instalment stages changed since lastModifyTime, one record per bill (the field use
 * follows BillStageDao: id user, modifyTime ub_id, createTime bill, status bank, title bill date,
 * content the stages JSON).
 */
public class BillStateApi {

    public static PointRecordListInfo getStageList(String token, String userId, String lastModifyTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime == null ? "" : lastModifyTime));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/bill/bill_stage.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            PointRecordListInfo info = new PointRecordListInfo();
            info.fillFromJson(obj);
            List<PointRecord> records = new ArrayList<PointRecord>();
            JSONArray list = obj.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PointRecord record = new PointRecord();
                record.setId(item.optLong("user_id"));
                record.setModifyTime(item.optLong("ub_id"));
                record.setCreateTime(item.optLong("bill_id"));
                record.setStatus(item.optInt("bank_id"));
                record.setTitle(item.optString("bill_date"));
                record.setContent(item.optString("stages"));
                records.add(record);
            }
            info.setRecords(records);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
