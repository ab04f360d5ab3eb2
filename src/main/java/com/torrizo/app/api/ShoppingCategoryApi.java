package com.torrizo.app.api;

import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.model.http.CategoryListInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The spending categories changed since lastModifyTime.
 */
public class ShoppingCategoryApi {

    public static String getShoppingCategoryJson(String userId, String token, String lastModifyTime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime));
        return ApiRequest.get(ApiUrls.baseUrl + "/service/bill/shopping_category.ashx?", params);
    }

    /** Null for unparsable JSON. */
    public static CategoryListInfo parseShoppingCategory(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            CategoryListInfo info = new CategoryListInfo();
            info.fillFromJson(obj);
            List<CategoryInfo> categories = new ArrayList<CategoryInfo>();
            JSONArray list = obj.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                CategoryInfo category = new CategoryInfo();
                category.setCategoryId(item.optInt("category_id"));
                category.setId(item.optInt("category_id"));
                category.setParentId(item.optInt("parent_id"));
                category.setIcon(item.optString("logo"));
                category.setCategoryName(item.optString("category_name"));
                categories.add(category);
            }
            info.setCategoryInfos(categories);
            info.setTotalResult(obj.optInt("total_results", categories.size()));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
