/*
 * Talks to the shopping-sheet endpoints. One call reports a corrected merchant name and address
 * for a transaction, and two calls fetch a page of transactions changed since a time. Both fetches
 * share parseShoppingSheet, which fills a UnionpayShoppingPage with the inherited response fields,
 * ids to delete, a total count, and one UnionpayShopping per list entry built by parseShopping.
 * Each parse step catches JSONException and returns what it has filled so far.
 */
package com.torrizo.app.api.unionpay;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.model.unionpay.UnionpayShoppingPage;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionPaySheetApi {
    private static final String TAG = "UnionPaySheetApi";

    /**
     * user_shopping_id is sent as autoid, MCName as mc_name and MCAddress as cm_address. A null
     * reply gives null.
     */
    public static BaseResponse reportError(String userId, String token, String user_shopping_id,
            String MCName, String MCAddress) {

        String url = ApiUrls.baseUrl + "/service/unionpay/up_report_error.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("autoid", user_shopping_id));
        params.add(new BasicNameValuePair("mc_name", MCName));
        params.add(new BasicNameValuePair("cm_address", MCAddress));

        String result = ApiRequest.get(url, params);

        if (result == null) {
            return null;
        } else {
            Log.d(TAG, result + "");
            return BaseResponse.fromJson(result);
        }
    }

    /**
     * page_no and page_size go out as decimal text. For example, pageNumber 2 and pageSize 50
     * become "2" and "50".
     */
    public static UnionpayShoppingPage getShoppingSheetPage(String userId, String token,
            String lastModifyTime, int pageNumber, int pageSize) {

        String url = ApiUrls.baseUrl + "/service/unionpay/get_up_shoppingsheet.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime));
        params.add(new BasicNameValuePair("page_no", String.valueOf(pageNumber)));
        params.add(new BasicNameValuePair("page_size", String.valueOf(pageSize)));

        String result = ApiRequest.get(url, params);

        if (result == null) {
            return null;
        } else {
            Log.d(TAG, result + "");
            return parseShoppingSheet(result);
        }
    }

    /**
     * Sends the same request as getShoppingSheetPage with pageNumber 1 and pageSize 200, so it
     * always asks for the first page of 200 rows.
     */
    public static UnionpayShoppingPage getShoppingSheet(String userId, String token,
            String lastModifyTime) {

        String url = ApiUrls.baseUrl + "/service/unionpay/get_up_shoppingsheet.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime));
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "200"));

        String result = ApiRequest.get(url, params);

        if (result == null) {
            return null;
        } else {
            Log.d(TAG, result + "");
            return parseShoppingSheet(result);
        }
    }

    /**
     * Returns null for null text. Otherwise a page is always returned, even for text that is not
     * valid JSON, in which case it holds only defaults.
     */
    public static UnionpayShoppingPage parseShoppingSheet(String result) {
        UnionpayShoppingPage page = new UnionpayShoppingPage();
        if (result == null) {
            return null;
        }
        List<UnionpayShopping> sheets = new ArrayList<UnionpayShopping>();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
            page.parseFromJson(jsonObject);

            // del_ids becomes an int array in the same order; for example, [3, 7] gives {3, 7}. An
            // absent or empty array leaves setDelIds uncalled.
            if (jsonObject.has("del_ids")) {
                JSONArray arrayDelIds = jsonObject.getJSONArray("del_ids");

                if (arrayDelIds != null && arrayDelIds.length() > 0) {
                    int arrayDelNum = arrayDelIds.length();
                    int[] arrayIds = new int[arrayDelNum];
                    for (int i = 0; i < arrayIds.length; i++) {
                        arrayIds[i] = arrayDelIds.getInt(i);
                    }
                    page.setDelIds(arrayIds);
                }
            }

            if (jsonObject.has("total_count")) {
                page.setTotalCount(jsonObject.getInt("total_count"));
            }

            // An empty list still calls setShoppings with an empty list, unlike an absent key. A
            // JSONException on any entry skips setShoppings, so none of this reply's rows are
            // kept.
            if (jsonObject.has("list")) {
                JSONArray shoppings = jsonObject.getJSONArray("list");
                int len = shoppings.length();
                
                for (int i = 0; (len > 0) && (i < len); i++) {
                    UnionpayShopping sheet = parseShopping(shoppings.getJSONObject(i));
                    sheets.add(sheet);
                }
                page.setShoppings(sheets);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * Copies each present key into a new UnionpayShopping. If a getInt or getString call fails,
     * the copying ends there and the partly filled object is still returned.
     */
    private static UnionpayShopping parseShopping(JSONObject object) {
        UnionpayShopping shopping = new UnionpayShopping();
        try {
            if (object.has("Amount")) {
                shopping.setAmount(object.getString("Amount"));
            }
            if (object.has("AutoId")) {
                // AutoId and BankId are read as ints and stored as their decimal text; for
                // example, 1024 becomes "1024".
                shopping.setAutoId(String.valueOf(object.getInt("AutoId")));
            }
            if (object.has("BankId")) {
                shopping.setBankId(String.valueOf(object.getInt("BankId")));
            }
            if (object.has("CardCode")) {
                // String.valueOf accepts any JSON value, so numbers come through as text and a
                // JSON null becomes "null".
                shopping.setCardCode(String.valueOf(object.get("CardCode")));
            }
            if (object.has("CreateTime")) {
                shopping.setCreateTime(object.getString("CreateTime"));
            }
            if (object.has("LastModifyTime")) {
                shopping.setLastModifyTime(object.getString("LastModifyTime"));
            }
            if (object.has("MerchantCode")) {
                shopping.setMerchantCode(object.getString("MerchantCode"));
            }
            if (object.has("MerchantType")) {
                shopping.setMerchantType(String.valueOf(object.get("MerchantType")));
            }
            if (object.has("TerminalCode")) {
                shopping.setTerminalCode(String.valueOf(object.get("TerminalCode")));
            }

            if (object.has("MerchantAddress")) {
                shopping.setMerchantAddress(String.valueOf(object.get("MerchantAddress")));
            }
            if (object.has("MerchantName")) {
                // Several keys are stored through setters with other names: MerchantName via
                // setCategory, TailNumber via setCardName, CardNo via setBankName, NameOnCard via
                // setRemark, TradeCode via setCityName, IOType via setSortIndex and BankName via
                // setMerchantName. Readers must use the matching getters.
                shopping.setCategory(String.valueOf(object.get("MerchantName")));
            }
            if (object.has("TransTime")) {
                shopping.setTransTime(String.valueOf(object.get("TransTime")));
            }
            if (object.has("UPBSSId")) {
                shopping.setUnionPayBssId(String.valueOf(object.get("UPBSSId")));
            }
            if (object.has("UserId")) {
                shopping.setUserId(String.valueOf(object.get("UserId")));
            }
            if (object.has("Cust_MCName")) {
                // Cust_MCName and Cust_MCAddress feed the display name and address. These are kept
                // apart from the MerchantName and MerchantAddress values.
                shopping.setDisplayName(String.valueOf(object.get("Cust_MCName")));
            }
            if (object.has("Cust_MCAddress")) {
                shopping.setDisplayAddress(String.valueOf(object.get("Cust_MCAddress")));
            }
            // 交易卡后四位
            if (object.has("TailNumber")) {
                shopping.setCardName(String.valueOf(object.get("TailNumber")));
            }
            // 交易卡卡号
            if (object.has("CardNo")) {
                shopping.setBankName(String.valueOf(object.get("CardNo")));
            }

            if (object.has("NameOnCard")) {
                shopping.setRemark(String.valueOf(object.get("NameOnCard")));
            }

            if (object.has("TradeCode")) {
                shopping.setCityName(String.valueOf(object.get("TradeCode")));
            }

            if (object.has("IOType")) {
                // IOType must be readable as an int. Otherwise getInt throws and the BankName key
                // after it is never copied.
                shopping.setSortIndex(object.getInt("IOType"));
            }

            if (object.has("BankName")) {
                shopping.setMerchantName(object.getString("BankName"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shopping;
    }
}
