package com.torrizo.app.api;

import com.torrizo.app.data.model.http.YearBillItem;
import com.torrizo.app.data.model.http.BankListInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's yearly spending statistics changed since lastModifyTime: one item per year (id the
 * user, type the year, name the year's statistics JSON), as TransactionDao.saveYearBills stores
 * them.
 */
public class ChartApi {

    public static BankListInfo getUserStatisData(String userId, String token, String lastModifyTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime == null ? "" : lastModifyTime));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/bill/chart.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            BankListInfo info = new BankListInfo();
            info.fillFromJson(obj);
            List<YearBillItem> years = new ArrayList<YearBillItem>();
            JSONArray list = obj.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                YearBillItem year = new YearBillItem();
                year.setId(userId);
                year.setType(item.optInt("year"));
                year.setName(item.optString("val"));
                years.add(year);
            }
            info.setBanks(years);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
