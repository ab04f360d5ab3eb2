/*
 * Fetches a batch of exchange-rate tiers for a user and turns the JSON reply into a
 * RateTierListResult. getExchangeRate sends user_id, token and batch as query parameters through
 * ApiRequest.get. It then reads code, msg and batch from the top level, and reads the list of rate
 * entries only when code is 0.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.RateTier;
import com.torrizo.app.data.model.http.RateTierListResult;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyApi {
	public static RateTierListResult getExchangeRate(String user_id, String token, String batch) {
		// Stays null when the request returns no content or the JSON cannot be parsed, so callers
		// must null-check before reading code or list.
		RateTierListResult ret = null;
		String url = ApiUrls.baseUrl + "/service/sys/get_exchange_rate.ashx?";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("batch", batch));

		String content = ApiRequest.get(url, params);
		Log.d("CurrencyApi", "" + content);
		if (content != null) {
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				int code = json.getInt("code");
				String msg = json.getString("msg");
				// The batch echoed by the server becomes the result's title; getString throws if
				// the key is missing, and the whole result then falls back to null.
				String batchRet = json.getString("batch");
				
				RateTierListResult rateTierListResult = new RateTierListResult();
				rateTierListResult.setCode(code);
				rateTierListResult.setMsg(msg);
				rateTierListResult.setTitle(batchRet);

				// A non-zero code yields a result that carries only code, msg and title, with no
				// list set.
				if (code == 0) {
					JSONArray item_list = json.getJSONArray("list");
					List<RateTier> rateTierList = new ArrayList<RateTier>();
					for (int i = 0; i < item_list.length(); i++) {
						JSONObject item = item_list.getJSONObject(i);
						RateTier rateTier = new RateTier();
						// Each field is optional per entry; an absent key leaves that RateTier
						// field at its default instead of failing the parse.
						if (item.has("CurrencyType")) {
							rateTier.setCurrencyType(item.getInt("CurrencyType"));
						}
						if (item.has("MoneyName")) {
							rateTier.setMoneyName(item.getString("MoneyName"));
						}
						if (item.has("SpotExchangeBuyPrice")) {
							// Prices are read as doubles and narrowed to float, so digits beyond
							// float's roughly seven significant digits are lost.
							rateTier.setSpotExchangeBuyPrice((float) item.getDouble("SpotExchangeBuyPrice"));
						}
						if (item.has("CashBuyPrice")) {
							rateTier.setCashBuyPrice((float) item.getDouble("CashBuyPrice"));
						}
						if (item.has("SpotExchangeSellPrice")) {
							rateTier.setSpotExchangeSellPrice((float) item.getDouble("SpotExchangeSellPrice"));
						}
						if (item.has("CashSellPrice")) {
							rateTier.setCashSellPrice((float) item.getDouble("CashSellPrice"));
						}
						if (item.has("ConversionPrice")) {
							rateTier.setConversionPrice((float) item.getDouble("ConversionPrice"));
						}
						rateTierList.add(rateTier);
					}
					rateTierListResult.setList(rateTierList);
				}
				ret = rateTierListResult;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
