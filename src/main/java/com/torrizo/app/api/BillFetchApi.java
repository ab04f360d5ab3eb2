/*
 * Calls two bill endpoints and parses their JSON. getCurrentBill GETs the current-bill endpoint
 * and feeds the reply to parseCurrentBill, which fills a RepaymentPlanList. getBillListJson
 * requests one page of up to 500 bills changed since last_modify_time and returns the raw text.
 * parseBillListResponse turns such text into a BillListInfo holding the header fields, the bills
 * built by parseBillItems, and the del_ids as a long array.
 */
package com.torrizo.app.api;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.BillInfo;
import com.torrizo.app.data.model.http.BillListInfo;
import com.torrizo.app.data.model.http.RepaymentPlanList;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillFetchApi {

	public static RepaymentPlanList getCurrentBill(String userId, String token) {
		String url = ApiUrls.baseUrl + "/creditcenter/controller/ssdService/currBillInfo.do?";
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("token", token));
		paramsList.add(new BasicNameValuePair("user_id", userId));
		String json = ApiRequest.get(url, paramsList);
		return parseCurrentBill(json);
	}

	/**
	 * Null or empty text both fail the TextUtils.isEmpty test and give a null result.
	 */
	public static RepaymentPlanList parseCurrentBill(String json) {
		RepaymentPlanList result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new RepaymentPlanList();
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
				result.parseFromJson(jsonObject);
				// The plan list is parsed only when getCode() returns 0 after parseFromJson. Any
				// other code returns the result without plans.
				if (result.getCode() == 0 && jsonObject.has("list")) {
					JSONArray array = jsonObject.getJSONArray("list");
					result.parsePlanList(array);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// a response that fails to parse yields no result
				result = null;
			}
		}

		return result;
	}

	/**
	 * pageNo is sent as text, so 2 becomes "2". jv is fixed at 1.22, and _ carries the current
	 * time in milliseconds. Returns the raw reply, which may be null.
	 */
	public static String getBillListJson(String user_id, String token, String last_time, int pageNo) {
		String url = ApiUrls.baseUrl + "/service/bill/get_list.ashx?";
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("token", token));
		paramsList.add(new BasicNameValuePair("user_id", user_id));
		paramsList.add(new BasicNameValuePair("last_modify_time", last_time));
		paramsList.add(new BasicNameValuePair("page_no", pageNo + ""));
		paramsList.add(new BasicNameValuePair("page_size", "500"));
		paramsList.add(new BasicNameValuePair("jv", "1.22"));
		paramsList.add(new BasicNameValuePair("_", System.currentTimeMillis() + ""));
		String json = ApiRequest.get(url, paramsList);
		// Logs the word null instead of passing a null message to Log.d.
		Log.d("BillApi", json == null ? "null" : json);
		return json;
	}

	/**
	 * Unlike parseCurrentBill, this reads Bills without checking code. A failure after result is
	 * created returns the partly filled BillListInfo instead of null.
	 */
	public static BillListInfo parseBillListResponse(String json) {
		BillListInfo result = null;

		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(json);

			result = new BillListInfo();
			if (object.has("code")) {
				result.setCode(object.getInt("code"));
			}

			if (object.has("msg")) {
				result.setMessage(object.getString("msg"));
			}

			if (object.has("time")) {
				result.setTime(object.getString("time"));
			}

			if (object.has("total_results")) {
				result.setTotalResults(object.getInt("total_results"));
			}

			if (object.has("Bills")) {
				result.setBillInfos(parseBillItems(object.getJSONArray("Bills")));
			}

			// del_ids becomes a long array of the same length, so [5, 9] gives ids {5, 9}. An
			// empty array leaves setBillIds uncalled.
			if (object.has("del_ids")) {
				JSONArray arr = object.getJSONArray("del_ids");
				if (arr != null && arr.length() > 0) {
					long[] ids = new long[arr.length()];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = arr.getLong(i);
					}
					result.setBillIds(ids);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Each element becomes one BillInfo with only its present keys set. credit_limit, cash_limit,
	 * min_payment and usd_min_payment are read as doubles. bill_id, mail_id and ub_id are read as
	 * longs, and interest and curreny_type as ints. Every other key is read as a string. A failure
	 * on any element returns the bills built before it, not null.
	 */
	private static List<BillInfo> parseBillItems(JSONArray jsonArr) {
		List<BillInfo> list = null;
		try {
			list = new ArrayList<BillInfo>();
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.getJSONObject(i);
				BillInfo info = new BillInfo();

				if (obj.has("bank_id")) {
					info.setBankId(obj.getInt("bank_id"));
				}

				if (obj.has("bank_simple_name")) {
					info.setBankSimpleName(obj.getString("bank_simple_name"));
				}

				if (obj.has("bank_name")) {
					info.setBankName(obj.getString("bank_name"));
				}

				if (obj.has("bill_id")) {
					info.setBillId(obj.getLong("bill_id"));
				}

				if (obj.has("user_id")) {
					info.setUserId(obj.getString("user_id"));
				}

				if (obj.has("mail_id")) {
					info.setMailId(obj.getLong("mail_id"));
				}

				if (obj.has("bill_start_date")) {
					info.setBillStartDate(obj.getString("bill_start_date"));
				}

				if (obj.has("bill_date")) {
					info.setBillDate(obj.getString("bill_date"));
				}

				if (obj.has("name_on_card")) {
					info.setNameOnCard(obj.getString("name_on_card"));
				}

				if (obj.has("payment_due_date")) {
					info.setPaymentDueDate(obj.getString("payment_due_date"));
				}

				if (obj.has("credit_limit")) {
					info.setCreditLimit(obj.getDouble("credit_limit"));
				}

				if (obj.has("cash_limit")) {
					info.setCashLimit(obj.getDouble("cash_limit"));
				}

				if (obj.has("new_charges")) {
					info.setNewCharges(obj.getString("new_charges"));
				}

				if (obj.has("usd_new_charges")) {
					info.setUsdNewCharges(obj.getString("usd_new_charges"));
				}

				if (obj.has("min_payment")) {
					info.setMinPayment(obj.getDouble("min_payment"));
				}

				if (obj.has("usd_min_payment")) {
					info.setUsdMinPayment(obj.getDouble("usd_min_payment"));
				}

				if (obj.has("new_balance")) {
					info.setNewBalance(obj.getString("new_balance"));
				}

				if (obj.has("usd_new_balance")) {
					info.setUsdNewBalance(obj.getString("usd_new_balance"));
				}

				if (obj.has("adjustment")) {
					info.setAdjustment(obj.getString("adjustment"));
				}

				if (obj.has("integral")) {
					info.setIntegral(obj.getString("integral"));
				}

				// The reply key integral_valid_unit is passed to setIntegralValidUntil.
				if (obj.has("integral_valid_unit")) {
					info.setIntegralValidUntil(obj.getString("integral_valid_unit"));
				}

				if (obj.has("integral_valid_date")) {
					info.setIntegralValidDate(obj.getString("integral_valid_date"));
				}

				if (obj.has("interest")) {
					info.setInterest(obj.getInt("interest"));
				}

				if (obj.has("last_balance")) {
					info.setLastBalance(obj.getString("last_balance"));
				}

				if (obj.has("last_payment")) {
					info.setLastPayment(obj.getString("last_payment"));
				}

				if (obj.has("is_return")) {
					info.setIsReturn(obj.getString("is_return"));
				}

				if (obj.has("card_nums")) {
					info.setCardNums(obj.getString("card_nums"));
				}

				if (obj.has("ub_id")) {
					info.setUbId(obj.getLong("ub_id"));
				}

				if (obj.has("mail_sender")) {
					info.setMailSender(obj.getString("mail_sender"));
				}

				if (obj.has("last_modify_time")) {
					info.setLastModifyTime(obj.getString("last_modify_time"));
				}

				if (obj.has("return_amount")) {
					info.setReturnAmount(obj.getString("return_amount"));
				}

				if (obj.has("create_time")) {
					info.setCreateTime(obj.getString("create_time"));
				}

				// The lookup key curreny_type must match the reply's key exactly. Changing it to
				// the setter's spelling would stop the value from being read.
				if (obj.has("curreny_type")) {
					info.setCurrencyType(obj.getInt("curreny_type"));
				}

				if (obj.has("out_bill_id")) {
					info.setOutBillId(obj.getString("out_bill_id"));
				}

				// The bill is added only after all of its fields are read, so an element that
				// throws is left out of the list.
				list.add(info);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}

}
