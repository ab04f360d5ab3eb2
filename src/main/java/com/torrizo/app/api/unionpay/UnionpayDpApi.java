/*
 * Fetches nearby merchant deals and the list of deal categories, and parses both into BaseResponse
 * subclasses. getDpDeals sends the search filters, then DpDealResult.parseDeals reads the
 * inherited fields, the counts and one UnionCardInfo per deal. Categories take two steps:
 * getDpCategories returns the raw reply text, and buildDpCategories turns that text into a
 * DpCategoryResult. Parse failures are caught and leave whatever was read so far.
 */
package com.torrizo.app.api.unionpay;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.unionpay.UnionCardInfo;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionpayDpApi {
    /**
     * Always returns a DpDealResult, never null. When the request yields no text, parseDeals
     * returns early and the result keeps its defaults and an empty deal list.
     */
    public static DpDealResult getDpDeals(String userId, String token,
            String mcc, String category, String city, double lat, double lon, int radius, String keyword, int pageIndex, int pageSize) {
        String url = ApiUrls.baseUrl + "/service/unionpay/get_dp_deal.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        // Null or empty filters are sent as empty strings, so every key is present in the query.
        params.add(new BasicNameValuePair("mcc", TextUtils.isEmpty(mcc) ? "" : mcc));
        params.add(new BasicNameValuePair("city", TextUtils.isEmpty(city) ? "" : city));
        // Numbers are turned into text by string concatenation; for example, lat 31.23 becomes
        // "31.23" and radius 1000 becomes "1000".
        params.add(new BasicNameValuePair("latitude", lat + ""));
        params.add(new BasicNameValuePair("longitude", lon + ""));
        params.add(new BasicNameValuePair("radius", radius + ""));
        params.add(new BasicNameValuePair("keyword", TextUtils.isEmpty(keyword) ? "" : keyword));
        params.add(new BasicNameValuePair("pagesize", pageSize + ""));
        params.add(new BasicNameValuePair("pageindex", pageIndex + ""));
        params.add(new BasicNameValuePair("category", TextUtils.isEmpty(category) ? "" : category));

        String result = ApiRequest.get(url, params);
        DpDealResult deals = new DpDealResult();
        deals.parseDeals(result);

        return deals;
    }

    public static String getDpCategories(String userId, String token) {
        String url = ApiUrls.baseUrl + "/service/unionpay/get_dp_category.ashx?";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        return ApiRequest.get(url, params);
    }

    /**
     * Returns null for null or empty text. Otherwise it returns a result, possibly with no
     * categories.
     */
    public static DpCategoryResult buildDpCategories(String result) {
        if (TextUtils.isEmpty(result))
            return null;

        DpCategoryResult categories = new DpCategoryResult();
        categories.parseCategories(result);
        return categories;
    }

    /**
     * Holds the category names from the reply's list, in reply order.
     */
    public static class DpCategoryResult extends BaseResponse {
        private List<String> categories;

        public DpCategoryResult() {
            categories = new ArrayList<String>();
        }

        public List<String> getCategories() {
            return categories;
        }

        /**
         * Appends to the existing list, so parsing twice into one object keeps both sets. Empty
         * names are skipped; for example, ["Food", "", "Hotel"] gives two entries.
         */
        public void parseCategories(String json) {
            if (TextUtils.isEmpty(json))
                return;

            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                parseFromJson(jsonObject);

                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            String category = jsonArray.getString(i);
                            if (!TextUtils.isEmpty(category)) {
                                categories.add(category);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 商户优惠列表
     *
     */
    public static class DpDealResult extends BaseResponse {
        /**
         * count and totalCount stay 0 when their keys are missing.
         */
        private int count;
        private int totalCount;
        private List<UnionCardInfo> deals;

        public DpDealResult() {
            deals = new ArrayList<UnionCardInfo>();
        }

        /**
         * Deals are appended to the list created by the constructor. A JSONException on any entry
         * aborts the rest of the list, though deals added before it stay.
         */
        public void parseDeals(String json) {
            if (TextUtils.isEmpty(json))
                return;

            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                parseFromJson(jsonObject);

                if (jsonObject.has("count")) {
                    count = jsonObject.getInt("count");
                }
                if (jsonObject.has("total_count")) {
                    totalCount = jsonObject.getInt("total_count");
                }
                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject deal = jsonArray.getJSONObject(i);
                            UnionCardInfo item = parseDeal(deal);
                            if (item != null)
                                deals.add(item);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Returns null only for a null object. A key that fails to read stops the copying, and the
         * partly filled item is returned.
         */
        public UnionCardInfo parseDeal(JSONObject deal) {
            if (deal == null)
                return null;

            UnionCardInfo item = new UnionCardInfo();
            try {
                if (deal.has("deal_id")) {
                    // Deal fields are carried in UnionCardInfo setters of other names: deal_id as
                    // card number, title as bank name, description as card type, city as valid
                    // date, current_price as credit limit, s_image_url as issuer, deal_h5_url as
                    // remark and distance as card level. Readers must use the matching getters.
                    item.setCardNo(deal.getString("deal_id"));
                }
                if (deal.has("title")) {
                    item.setBankName(deal.getString("title"));
                }
                if (deal.has("description")) {
                    item.setCardType(deal.getString("description"));
                }
                if (deal.has("city")) {
                    item.setValidDate(deal.getString("city"));
                }
                if (deal.has("current_price")) {
                    item.setCreditLimit(Double.valueOf(deal.getDouble("current_price")));
                }
                if (deal.has("s_image_url")) {
                    item.setIssuer(deal.getString("s_image_url"));
                }
                if (deal.has("deal_h5_url")) {
                    item.setRemark(deal.getString("deal_h5_url"));
                }
                if (deal.has("distance")) {
                    item.setCardLevel(deal.getInt("distance"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return item;
        }

        /**
         * Returns the list held by this result, so changes made by the caller show in this result.
         */
        public List<UnionCardInfo> getDeals() {
            return deals;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
