/*
 * Extends BaseResponse with one page of UnionpayShopping records, an array of deleted ids, a
 * last-modify time and a total count. parseFromJson lets BaseResponse parse first, then reads the
 * three extra keys, each only when present.
 */
package com.torrizo.app.data.model.unionpay;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionpayShoppingPage extends BaseResponse {

	private int[] delIds;
	
	private String lastModifyTime = "";
	
	private int totalCount = 0;

	public int[] getDelIds() {
		return delIds;
	}

	public void setDelIds(int[] delIds) {
		this.delIds = delIds;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	private List<UnionpayShopping> shoppings;
	
	public List<UnionpayShopping> getShoppings() {
		return shoppings;
	}

	public void setShoppings(List<UnionpayShopping> shoppings) {
		this.shoppings = shoppings;
	}
	
	public String getLastModifyTime() {
		return lastModifyTime;
	}

	@Override
	public void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		// A missing key or a JSON error leaves the field at its current value; errors are printed
		// and parsing moves on to the next key.
		if (json.has("last_modify_time")) {
			try {
				lastModifyTime = json.getString("last_modify_time");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (json.has("total_count")) {
			try {
				totalCount = json.getInt("total_count");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		if (json.has("del_ids")) {
			try {
				JSONArray delIdsArray = json.getJSONArray("del_ids");
				// An empty del_ids array leaves delIds untouched, so it stays null unless an
				// earlier parse set it.
				if (delIdsArray != null && delIdsArray.length() > 0) {
					delIds = new int[delIdsArray.length()];
					for (int i = 0; i < delIds.length; i ++) {
						// optInt gives 0 for entries that are not numbers, so [3, "x", 5] becomes
						// {3, 0, 5}.
						delIds[i] = delIdsArray.optInt(i);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
