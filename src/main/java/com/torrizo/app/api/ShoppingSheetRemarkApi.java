/*
 * Wraps two bill shopping-sheet endpoints: one fetches online shopping-sheet data for a card and
 * bill date into a ServiceSettings, and the other deletes a shopping-sheet remark. Both send GET
 * requests through ApiRequest with user_id and token and catch exceptions from the request. The
 * fetch maps reply keys onto ServiceSettings setters with different names and turns the reply's
 * timestamps into yyyy-MM-dd strings.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.http.ServiceSettings;
import com.torrizo.app.http.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingSheetRemarkApi {
    /**
     * A request exception leaves result null, and the method returns null. Once reply text
     * arrives, a ServiceSettings is returned even if parsing stops partway, because fields are set
     * in order. For example, a JSONException at min_date leaves code, message, status and billDays
     * set, but leaves the dates and dueDays unset.
     */
    public static ServiceSettings queryOnlineShoppingSheet(String user_id, String token,
                                                           int bank_id,
                                                           String card_num,
                                                           String name_on_card,
                                                           long ubId,
                                                           String bill_date) {
        String result = null;
        try {
            String url = ApiUrls.baseUrl
                    + "/service/bill/get_bankonline_shoppingsheet.ashx?";
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
            nameValuePairs.add(new BasicNameValuePair("token", token));
            nameValuePairs.add(new BasicNameValuePair("bank_id", "" + bank_id));
            nameValuePairs.add(new BasicNameValuePair("card_num", card_num));
            nameValuePairs.add(new BasicNameValuePair("name_on_card", name_on_card));
            nameValuePairs.add(new BasicNameValuePair("ub_id", "" + ubId));
            nameValuePairs.add(new BasicNameValuePair("bill_date", bill_date));
            result = ApiRequest.get(url, nameValuePairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ShoppingSheetRemarkApi", "" + result);
        ServiceSettings serviceSettings = null;
        if (result != null) {
            serviceSettings = new ServiceSettings();
            try {

                JSONObject jsonObject = new JSONObject(result);

                // code, msg and total must all be present, because getInt and getString throw on a
                // missing key and end parsing with an empty ServiceSettings. total is stored as
                // status.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                int total = jsonObject.getInt("total");
                serviceSettings.setCode(code);
                serviceSettings.setMessage(msg);
                serviceSettings.setStatus(total);

                JSONArray id_array = jsonObject.getJSONArray("id_list");
                // Each id_list element is read as a long; an empty array gives a zero-length
                // billDays.
                long[] billDays = new long[id_array.length()];
                for (int i = 0; i < billDays.length; ++i) {
                    billDays[i] = id_array.getLong(i);
                }
                serviceSettings.setBillDays(billDays);

                JSONArray del_array = jsonObject.getJSONArray("del_list");
                long[] dueDays = new long[del_array.length()];
                for (int i = 0; i < dueDays.length; ++i) {
                    dueDays[i] = del_array.getLong(i);
                }


                // Dates arrive as "/Date(millis)/"; the millis sit between the parentheses
                String min_date = jsonObject.getString("min_date");
                // For "/Date(123)/", the two indexOf calls give 5 and 9, and the substring is
                // "123". A missing ")" makes substring throw StringIndexOutOfBoundsException, and
                // non-numeric text makes Long.valueOf throw NumberFormatException. Neither is a
                // JSONException, so both escape this method.
                int min_pos_1 = min_date.indexOf("(");
                int min_pos_2 = min_date.indexOf(")");
                Calendar instance = Calendar.getInstance();
                Log.d("ShoppingSheetRemarkApi", "" + min_date.substring(min_pos_1 + 1, min_pos_2));
                instance.setTimeInMillis(Long.valueOf(min_date.substring(min_pos_1 + 1,
                        min_pos_2)));
                // Calendar and SimpleDateFormat use the device's default time zone, so the
                // formatted day follows that zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                min_date = format.format(instance.getTime());
                Log.d("ShoppingSheetRemarkApi", "min_date = " + min_date);


                String max_date = jsonObject.getString("max_date");

                int max_pos_1 = max_date.indexOf("(");
                int max_pos_2 = max_date.indexOf(")");

                // The Calendar is reused; min_date was already formatted, so overwriting its time
                // is harmless.
                instance.setTimeInMillis(Long.valueOf(max_date.substring(max_pos_1 + 1,
                        max_pos_2)));
                max_date = format.format(instance.getTime());
                Log.d("ShoppingSheetRemarkApi", "max_date = " + max_date);


                serviceSettings.setStartDate(min_date);
                serviceSettings.setEndDate(max_date);
                // dueDays is stored only here, after both dates have parsed.
                serviceSettings.setDueDays(dueDays);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return serviceSettings;

    }

    /**
     * Calls set.ashx with action del_shoppingsheet_remark, sending user_bill_id as auto_id and
     * bsId as shoppingsheet_id. Any exception from the request or from BaseResponse.fromJson
     * leaves the result null.
     */
    public static BaseResponse deleteShoppingSheetRemark(final String user_id, final String token,
                                                         final long user_bill_id, final long bsId) {
        BaseResponse deleteResult = null;

        try {
            String url = ApiUrls.baseUrl
                    + "/service/bill/set.ashx?";
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
            nameValuePairs.add(new BasicNameValuePair("token", token));
            nameValuePairs.add(new BasicNameValuePair("action", "del_shoppingsheet_remark"));
            nameValuePairs.add(new BasicNameValuePair("auto_id", "" + user_bill_id));
            nameValuePairs.add(new BasicNameValuePair("shoppingsheet_id", "" + bsId));

            String result = ApiRequest.get(url, nameValuePairs);
            deleteResult = BaseResponse.fromJson(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deleteResult;
    }
}
