/*
 * Fetches bank service entries and parses them in two separate public steps. getBankServiceJson
 * issues a GET for the first page of up to 500 entries changed since last_modify_time and returns
 * the raw text. parseBankServiceResponse turns such text into a BankServiceList with code, msg,
 * time and total_results. It hands the BankServiceExts array to parseBankServiceItems.
 */
package com.torrizo.app.api;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.BankService;
import com.torrizo.app.data.model.http.BankServiceList;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BankServiceApi {

    public static String getBankServiceJson(String user_id, String token, String last_time) {
        String json = null;
        try {
            String url = ApiUrls.baseUrl + "/service/bankservice/get_bankservice_list.ashx?";
            List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
            paramsList.add(new BasicNameValuePair("token", token));
            paramsList.add(new BasicNameValuePair("user_id", user_id));
            paramsList.add(new BasicNameValuePair("last_modify_time", last_time));
            // Paging is fixed to page 1 with a page size of 500.
            paramsList.add(new BasicNameValuePair("page_no", "1"));
            paramsList.add(new BasicNameValuePair("page_size", "500"));

            json = ApiRequest.get(url, paramsList);
        } catch (Exception ex) {
            // Any exception, not only a network failure, is printed and leaves json null.
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Malformed text lands in the broad catch before result is created, so null is returned. A
     * failure after that returns the list with only the fields set so far. Keys absent from the
     * reply are simply skipped.
     */
    public static BankServiceList parseBankServiceResponse(String json) {
        BankServiceList result = null;

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);

            result = new BankServiceList();

            if (jsonObject.has("code")) {
                result.setCode(jsonObject.getInt("code"));
            }

            if (jsonObject.has("msg")) {
                result.setMessage(jsonObject.getString("msg"));
            }

            if (jsonObject.has("time")) {
                result.setTime(jsonObject.getString("time"));
            }

            if (jsonObject.has("total_results")) {
                result.setTotalResults(jsonObject.getInt("total_results"));
            }

            if (jsonObject.has("BankServiceExts")) {
                JSONArray serviceArray = jsonObject.getJSONArray("BankServiceExts");

                // parseBankServiceItems catches its own errors, so the services it sets may stop
                // short of the array's end.
                result.setServices(parseBankServiceItems(serviceArray));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a fresh BankService per element and sets only the keys present. auto_id is read as a
     * long, and ord goes to setSortOrder. Because the list is created before the loop, an
     * exception partway returns the entries finished so far rather than null.
     */
    private static List<BankService> parseBankServiceItems(JSONArray jsonArr) {
        List<BankService> list = null;
        try {
            list = new ArrayList<BankService>();
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject obj = jsonArr.getJSONObject(i);
                BankService service = new BankService();

                if (obj.has("auto_id")) {
                    service.setAutoId(obj.getLong("auto_id"));
                }

                if (obj.has("bank_id")) {
                    service.setBankId(obj.getInt("bank_id"));
                }

                if (obj.has("service_content")) {
                    service.setServiceContent(obj.getString("service_content"));
                }

                if (obj.has("service_type")) {
                    service.setServiceType(obj.getInt("service_type"));
                }

                if (obj.has("ord")) {
                    service.setSortOrder(obj.getInt("ord"));
                }

                // The service is added only after all of its keys are read, so an element that
                // throws is left out.
                list.add(service);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

}
