/*
 * Fetches the user's authorised cards changed since a given time and parses them into a
 * UnionAuthCardResponse. getAuthCards sends the user id, token and last_time. parseAuthCards then
 * reads the inherited response fields, the reply's last_time and one UnionAuthCard per list entry.
 * Entries whose holder name or tail number is present but empty are left out.
 */
package com.torrizo.app.api.unionpay;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionAuthCardResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionAuthCardApi {
	
	private static final String TAG  = "UnionAuthCardApi";

	/**
	 * Returns null only when the request yields no text. Otherwise parsing always returns a
	 * response object, possibly without cards.
	 */
	public static UnionAuthCardResponse getAuthCards(String userId, String token, String lastTime) {
		String url = ApiUrls.baseUrl + "/service/unionpay/get_auth_cards.ashx?";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("last_time", lastTime));

		String result = ApiRequest.get(url, params);

		if (result == null) {
			return null;
		} else {
			Log.d(TAG, "" + result);
			return parseAuthCards(result);
		}
	}
	
	private static UnionAuthCardResponse parseAuthCards(String msg) {
		UnionAuthCardResponse authCardResponse = null;
		try {
			// The response is created before parsing, so text that is not valid JSON still yields
			// an empty response instead of null.
			authCardResponse = new UnionAuthCardResponse();
			JSONObject itemJson = NBSJSONObjectInstrumentation.init(msg);
			authCardResponse.parseFromJson(itemJson);
			
			if (itemJson.has("last_time")) {
				authCardResponse.setTime(itemJson.getString("last_time"));
			}
			
			if (itemJson.has("list")) {
				JSONArray listJsonArray = itemJson
						.getJSONArray("list");

				// An absent or empty list leaves setCards uncalled, so the cards stay at whatever
				// UnionAuthCardResponse holds by default.
				if (listJsonArray != null && listJsonArray.length() > 0) {

					List<UnionAuthCard> authCards = new ArrayList<UnionAuthCard>();
					int length = listJsonArray.length();
					// A JSONException on any entry aborts the whole loop, so setCards is skipped
					// and no cards from this reply are kept.
					for (int i = 0; i < length; i++) {
						UnionAuthCard authCard = new UnionAuthCard();
						JSONObject obj = listJsonArray.getJSONObject(i);

						if (obj.has("AutoId")) {
							authCard.setAutoId(obj.getInt("AutoId"));
						}

						if (obj.has("UserId")) {
							authCard.setUserId(obj.getInt("UserId"));
						}

						if (obj.has("BankId")) {
							authCard.setBankId(obj.getInt("BankId"));
						}

						if (obj.has("Status")) {
							authCard.setStatus(obj.getInt("Status"));
						}

						if (obj.has("CardType")) {
							authCard.setCardType(obj.getInt("CardType"));
						}
						
                        if (obj.has("AuthStauts")) {
                            authCard.setAuthStatus(obj.getInt("AuthStauts"));
                        }

						// A card without the NameOnCard key is kept. Only a present but empty name
						// drops it, and the continue discards the fields already set on that card.
						if (obj.has("NameOnCard")) {
						    // cards with an empty holder name are skipped
						    if(TextUtils.isEmpty(obj.getString("NameOnCard"))){
						        continue;
						    }
						    authCard.setNameOnCard(obj.getString("NameOnCard"));
						}

						if (obj.has("CardCode")) {
							authCard.setCardCode(obj.getString("CardCode"));
						}

						if (obj.has("CardNo")) {
							authCard.setCardNo(obj.getString("CardNo"));
						}

						if (obj.has("LastModifyTime")) {
							authCard.setLastModifyTime(obj.getString("LastModifyTime"));
						}
						
						// This is checked after the name. For example, an entry with a non-empty
						// NameOnCard and a TailNumber of "" is still dropped here, losing
						// everything read so far.
						if (obj.has("TailNumber")) {
                            // cards with an empty tail number are skipped
                            if(TextUtils.isEmpty(obj.getString("TailNumber"))){
                                continue;
                            }
                            authCard.setTailNumber(obj.getString("TailNumber"));
						}
						
						if (obj.has("CreateTime")) {
                            authCard.setCreateTime(obj.getString("CreateTime"));
                        }
						
						// The bank name fills both the name and the display name, so the two start
						// out equal.
						if (obj.has("BankName")) {
                            authCard.setBankName(obj.getString("BankName"));
                            authCard.setDisplayBankName(obj.getString("BankName"));
                        }
						authCards.add(authCard);
					}

					authCardResponse.setCards(authCards);
				}
			}
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return authCardResponse;
	}
}
