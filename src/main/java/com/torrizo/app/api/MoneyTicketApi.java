/*
 * Loads a user's payment records, filtered by name, bank_id and state, and maps the JSON reply
 * onto a PaymentRecordList. getMoneyTickets performs the GET and passes any non-empty reply to
 * parseMoneyTicketList. The parser fills the list-level fields through parseFromJson, then builds
 * one PaymentRecord per entry in list.
 */
package com.torrizo.app.api;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.fuyou.PaymentRecord;
import com.torrizo.app.data.model.fuyou.PaymentRecordList;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTicketApi {
	
	public static PaymentRecordList getMoneyTickets(String user_id, String token, String name, String bank_id, String state) {
		PaymentRecordList result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("bank_id", bank_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("state", state));
		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl);
		buffer.append("/service/fuyou/get_list.ashx").append("?");
		
		String content = ApiRequest.get(buffer.toString(), params);
		// An empty or null reply returns null before any logging or parsing takes place.
		if (TextUtils.isEmpty(content)) {
			return result;
		}
		
		Log.d("FuyouMoneyTicketApi", "" + content);
		result = parseMoneyTicketList(content);
		return result;
	}
	
	private static PaymentRecordList parseMoneyTicketList(String content) {
		// Returns null on malformed JSON, even when the failure happens part-way through the
		// entries, because the catch discards the partly filled object.
		PaymentRecordList result = null;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(content);
			result = new PaymentRecordList();
			result.parseFromJson(json);
			
			// When list is missing or empty, the result is still returned but setProducts is never
			// called, so its products stay at their default.
			if (json.has("list")) {
				JSONArray jsonArr = json.getJSONArray("list");
				if (jsonArr != null && jsonArr.length() > 0) {
					int len = jsonArr.length();
					List<PaymentRecord> list = new ArrayList<PaymentRecord>();
					for (int i = 0; i < len; i++) {
						JSONObject ticketJson = jsonArr.getJSONObject(i);
						PaymentRecord paymentRecord = new PaymentRecord();
						// Every key is optional, and an absent key leaves that PaymentRecord field
						// at its default. Keys are case-sensitive: this reply uses AutoID, while
						// the card lists use AutoId.
						if (ticketJson.has("AutoID")) {
							paymentRecord.setAutoId(ticketJson.getLong("AutoID"));
						}
						if (ticketJson.has("UserID")) {
							paymentRecord.setUserId(ticketJson.getLong("UserID"));
						}
						if (ticketJson.has("AmountMoney")) {
							paymentRecord.setAmountMoney(ticketJson.getDouble("AmountMoney"));
						}
						if (ticketJson.has("State")) {
							paymentRecord.setState(ticketJson.getInt("State"));
						}
						if (ticketJson.has("BankID")) {
							paymentRecord.setBankId(ticketJson.getInt("BankID"));
						}
						if (ticketJson.has("AID")) {
							paymentRecord.setBankId(ticketJson.getInt("AID"));
						}
						if (ticketJson.has("Remark")) {
							paymentRecord.setRemark(ticketJson.getString("Remark"));
						}
						if (ticketJson.has("TradeNo")) {
							// TradeNo is read as a long; a non-numeric value throws and makes the
							// whole result null.
							paymentRecord.setTradeNo(ticketJson.getLong("TradeNo"));
						}
						if (ticketJson.has("UserName")) {
							paymentRecord.setUserName(ticketJson.getString("UserName"));
						}
						if (ticketJson.has("IdCard")) {
							paymentRecord.setIdCard(ticketJson.getString("IdCard"));
						}
						if (ticketJson.has("CreateTime")) {
							paymentRecord.setCreateTime(ticketJson.getString("CreateTime"));
						}
						// The reply keys LasteModifyTime and LasteModifyIP map onto the lastModify
						// setters, so matching depends on that exact spelling.
						if (ticketJson.has("LasteModifyTime")) {
							paymentRecord.setLastModifyTime(ticketJson.getString("LasteModifyTime"));
						}
						if (ticketJson.has("LasteModifyIP")) {
							paymentRecord.setLastModifyIp(ticketJson.getString("LasteModifyIP"));
						}
						if (ticketJson.has("IssueNumber")) {
							paymentRecord.setIssueNumber(ticketJson.getString("IssueNumber"));
						}
						if (ticketJson.has("ValidTime")) {
							paymentRecord.setValidTime(ticketJson.getString("ValidTime"));
						}
						if (ticketJson.has("ExpireTime")) {
							paymentRecord.setExpireTime(ticketJson.getString("ExpireTime"));
						}
						if (ticketJson.has("AName")) {
							paymentRecord.setAName(ticketJson.getString("AName"));
						}
						list.add(paymentRecord);
					}
					result.setProducts(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
