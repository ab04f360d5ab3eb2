/*
 * Wraps the card and repayment endpoints: adding and listing credit and debit cards, quoting the
 * repayment fee, and submitting a repayment. The card calls send query parameters through
 * ApiRequest.get to .ashx services. Repayment posts a JSON body built by buildRepayJson to a
 * gateway URL and parses the reply with parseFuyouResult. Every public method returns null when
 * the request yields no content, and the list and fee methods also return null on malformed JSON,
 * so callers must treat null as failure.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.common.helper.UrlUtils;
import com.torrizo.app.data.model.fuyou.CommissionResult;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuyouApi {

	/**
	 * 富友还款
	 */
	public static BaseResponse fuyouRepay(String token, String user_id, String debitCardNo, String userName,
			String idCard, String mobile, String bankId, String creditCardNo, String amount, String bankName,
			String repayfundAmount, String province, String city, String billId) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The JSON body is built before the URL; if building it throws, buildRepayJson returns
		// null and that null is what gets posted as the body.
		String requestBody = buildRepayJson(amount, billId, creditCardNo, debitCardNo, idCard, mobile, repayfundAmount, userName);
		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl)
				.append("/gateway/api/v1/users/me/payment/fuyou")
				.append("?");
		// repayType=1 is sent twice: in the query string, where UrlUtils.appendQuery adds it to
		// the URL ending in '?', and again inside the JSON body.
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("repayType", "1");
		
		String content = ApiRequest.postJsonBody(UrlUtils.appendQuery(buffer.toString(), query), requestBody, null);

		BaseResponse response = null;
		if (content == null) {
			response = null;
		} else {
			LogUtil.logDebug("Fuyou", "" + content);
			response = parseFuyouResult(content);
		}

		return response;
	}

	/**
	 * Builds the repayment body from the eight given fields plus a fixed repayType of "1". Every
	 * value goes in as a JSON string, so amount and repayfundAmount keep exactly the formatting
	 * the caller passed.
	 */
	private static String buildRepayJson(String amount, String billId, String creditCardNo, String debitCardNo, String idCard, String mobile, String repayfundAmount, String userName) {
		JSONObject json = new JSONObject();
		String requestBody = null;
		try {
			json.put("amount", amount);
			json.put("billId", billId);
			json.put("creditCardNo", creditCardNo);
			json.put("debitCardNo", debitCardNo);
			json.put("idCard", idCard);
			json.put("mobile", mobile);
			json.put("repayfundAmount", repayfundAmount);
			json.put("userName", userName);
			json.put("repayType", "1");

			// Serialization goes through NBSJSONObjectInstrumentation.toString; any exception in
			// this block is printed and the method returns null.
			requestBody = !(json instanceof JSONObject)?json.toString():NBSJSONObjectInstrumentation.toString(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestBody;
	}

	/**
	 * Errors come from BaseResponse.parseErrorsFromJson. A numeric value field, when present,
	 * becomes the response code; without it, the code stays as the constructor or
	 * parseErrorsFromJson left it.
	 */
	private static BaseResponse parseFuyouResult(String content) {
		BaseResponse response = null;
		if (content != null) {
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				BaseResponse result = new BaseResponse();
				result.parseErrorsFromJson(json);
				if (json.has("value")) {
					// If value is present but cannot be read as an int, getInt throws and the
					// method returns null rather than a partial response.
					result.setCode(json.getInt("value"));
				}
				response = result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * 添加信用卡
	 */
	public static BaseResponse addCreditCard(String user_id, String token, String name, String card_num, String id,
			int status, String bank_id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("card_num", card_num));
		params.add(new BasicNameValuePair("id", id));
		// status is an int turned into its decimal string by concatenation; for example, 1 becomes
		// "1".
		params.add(new BasicNameValuePair("status", "" + status));
		params.add(new BasicNameValuePair("bank_id", bank_id));

		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl).append("/service/dinpay/addcreditcard.ashx").append("?");

		String content = ApiRequest.get(buffer.toString(), params);

		BaseResponse response = null;
		if (content == null) {
			response = null;
		} else {
			Log.d("Fuyou", "" + content);
			// This reply is parsed by BaseResponse.fromJson, not by parseFuyouResult as in the
			// repayment call.
			response = BaseResponse.fromJson(content);
		}
		return response;
	}

	/**
	 * 添加储蓄卡
	 */
	public static BaseResponse addDebitCard(String user_id, String token, String name, String card_num, String mobile,
			String province, String city, String idcard, String id, int status, String bank_id) {
		// Sends the same fields as addCreditCard plus mobile, province, city and idcard, added in
		// this fixed order.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("card_num", card_num));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("idcard", idcard));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("status", "" + status));
		params.add(new BasicNameValuePair("bank_id", bank_id));

		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl).append("/service/dinpay/adddebitcard.ashx").append("?");

		String content = ApiRequest.get(buffer.toString(), params);

		BaseResponse response = null;
		if (content == null) {
			response = null;
		} else {
			Log.d("Fuyou", "" + content);
			response = BaseResponse.fromJson(content);
		}
		return response;
	}

	/**
	 * 获取信用卡列表
	 */
	public static List<CreditCardInfo> getCreditCards(String user_id, String token) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl);
		buffer.append("/service/dinpay/creditcardlist.ashx").append("?");
		String content = ApiRequest.get(buffer.toString(), params);

		// Stays null not only on a missing reply or bad JSON but also when code is non-zero or the
		// list is empty. Callers therefore cannot tell an empty card list from a failure by the
		// return value alone.
		List<CreditCardInfo> cardList = null;

		if (content != null) {
			Log.d("Fuyou", "" + content);
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				int code = json.getInt("code");
				if (code == 0) {
					JSONArray item_list = json.getJSONArray("list");
					int listSize = item_list.length();
					if (listSize != 0) {
						List<CreditCardInfo> parsedList = new ArrayList<CreditCardInfo>();
						for (int i = 0; i < listSize; i++) {
							JSONObject item = item_list.getJSONObject(i);
							CreditCardInfo info = new CreditCardInfo();

							// Only AutoId, CardFullNum (stored as the card number) and BankId are
							// read; any other keys in an entry are ignored.
							if (item.has("AutoId")) {
								info.setAutoId(item.getInt("AutoId"));
							}
							if (item.has("CardFullNum")) {
								info.setCardNum(item.getString("CardFullNum"));
							}
							if (item.has("BankId")) {
								info.setBankId(item.getInt("BankId"));
							}
							parsedList.add(info);
						}
						cardList = parsedList;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cardList;
	}

	/**
	 * 获取储蓄卡列表
	 */
	public static List<DebitCardInfo> getDebitCards(String user_id, String token) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl);
		buffer.append("/service/dinpay/debitcardlist.ashx").append("?");
		String content = ApiRequest.get(buffer.toString(), params);

		// Follows the same null rules as getCreditCards: null for no reply, bad JSON, a non-zero
		// code or an empty list.
		List<DebitCardInfo> cardList = null;

		if (content != null) {
			Log.d("Fuyou", "" + content);
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				int code = json.getInt("code");
				if (code == 0) {
					JSONArray item_list = json.getJSONArray("list");
					int listSize = item_list.length();
					if (listSize != 0) {
						List<DebitCardInfo> parsedList = new ArrayList<DebitCardInfo>();
						for (int i = 0; i < listSize; i++) {
							JSONObject item = item_list.getJSONObject(i);
							DebitCardInfo info = new DebitCardInfo();

							if (item.has("AutoId")) {
								info.setAutoId(item.getInt("AutoId"));
							}
							if (item.has("NameOnCard")) {
								info.setNameOnCard(item.getString("NameOnCard"));
							}
							// The debit list reads CardNum, while the credit list reads
							// CardFullNum; both values go into setCardNum.
							if (item.has("CardNum")) {
								info.setCardNum(item.getString("CardNum"));
							}
							if (item.has("BankName")) {
								info.setBankName(item.getString("BankName"));
							}
							if (item.has("BankId")) {
								info.setBankId(item.getInt("BankId"));
							}
							// The key is IDCard in this reply but idcard in the addDebitCard
							// request.
							if (item.has("IDCard")) {
								info.setIdCard(item.getString("IDCard"));
							}
							if (item.has("Mobile")) {
								info.setMobile(item.getString("Mobile"));
							}
							parsedList.add(info);
						}
						cardList = parsedList;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cardList;
	}

	/**
	 * 获取用户需要支付的手续费
	 */
	public static CommissionResult getRepaymentFee(String token, String user_id, String cardId, String isFaceCard) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("creditCardNo", isFaceCard));
		StringBuffer buffer = new StringBuffer(ApiUrls.baseUrl);
		buffer.append("/gateway/api/v1/users/me/repaymentFee/fuyou").append("?");
		String content = ApiRequest.get(buffer.toString(), params);

		// Null only when there is no reply or the JSON cannot be parsed. Otherwise the result is a
		// CommissionResult filled first by parseFromJson and then by parseErrorsFromJson.
		CommissionResult commissionResult = null;

		if (content != null) {
			Log.d("Fuyou", "" + content);
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(content);
				CommissionResult result = new CommissionResult();
				result.parseFromJson(json);
				result.parseErrorsFromJson(json);
				
				// A present value counts as success: the code is forced to 0 and value becomes the
				// rate, so {"value":0.006} gives code 0 and rate 0.006. Without value, code and
				// rate stay as the two parsers set them.
				if (json.has("value")) {
					result.setCode(0);
					result.setRate(json.getDouble("value"));
				}
				commissionResult = result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return commissionResult;
	}

}
