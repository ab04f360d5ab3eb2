/*
 * Fetches the user's self-checked credit cards and credit card bills from the credit centre
 * service. getSelfCreditCard returns the raw reply text. getSelfCreditBill passes a non-empty
 * reply to parseUserBanks, which reads code, message, time, total count and deleted ids.
 * parseUserBanks hands the UserBanks array to parseUserBankList to read each card's fields. Errors
 * are printed and swallowed, so callers may get partly filled results.
 */
package com.torrizo.app.api;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.http.UserBank;
import com.torrizo.app.data.model.http.UserBankList;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserBankApi {
	
	/**
	 * 获取用户查询银行信用卡
	 * @param userName
	 * @return
	 */
	public static String getSelfCreditCard(String userName, String token, String city){
		// An empty or null userName skips the request and returns null. The name is sent twice, as
		// user_id and as userId.
		String result = null;
		if(!TextUtils.isEmpty(userName)){
			try{
				String url = ApiUrls.baseUrl + "/creditcenter/controller/selfCreditService/getSelfCreditCard.do" + "?";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user_id", userName));
				params.add(new BasicNameValuePair("userId", userName));
				params.add(new BasicNameValuePair("token", token));
				params.add(new BasicNameValuePair("city", city));
				String mac = CommonMethod.getWifiMacAddress(ZhangdanApplication.getInstance());
				// When no Wi-Fi MAC address is available, the device key from DataManager is sent
				// in its place.
				if(TextUtils.isEmpty(mac)){
					mac = DataManager.getInstance().getDeviceKey();
				}
				params.add(new BasicNameValuePair("mac", mac));
				result = ApiRequest.get(url, params);
				Log.d("UserBankApi", result == null ? "null" : result);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取自查信用卡账单
	 * @param userName
	 * @param token
	 * @return
	 */
	public static UserBankList getSelfCreditBill(String userName, String token){
		String result = null;
		try {
			String url = ApiUrls.baseUrl + "/creditcenter/controller/selfCreditService/getSelfCreditBill.do" + "?";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", userName));
			params.add(new BasicNameValuePair("userId", userName));
			params.add(new BasicNameValuePair("token", token));
			// last_modify_time is sent empty on every call.
			params.add(new BasicNameValuePair("last_modify_time", ""));
			result = ApiRequest.get(url, params);
			Log.d("UserBankApi", "getUserLoans:" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty reply gives null. Otherwise isSelfCredit is passed as false, so every
		// parsed card gets flag 1.
		return TextUtils.isEmpty(result) ? null : parseUserBanks(result, false);
	}
	
	/**
	 * 解析用户银行列表
	 * 
	 * @param response
	 * @return
	 */
	public static UserBankList parseUserBanks(String response, boolean isSelfCredit) {
		// The list object is created before parsing. A non-empty reply that is not valid JSON
		// therefore still returns a UserBankList with no fields set. An error partway through
		// keeps the fields read before it.
		UserBankList userBanks = null;
		try {
			userBanks = new UserBankList();
			JSONObject jo = NBSJSONObjectInstrumentation.init(response);
			if (jo.has("code")) {
				userBanks.setCode(jo.getInt("code"));
			}
			if (jo.has("msg")) {
				userBanks.setMessage(jo.getString("msg"));
			}
			if (jo.has("time")) {
				userBanks.setTime(jo.getString("time"));
			}
			if (jo.has("total_results")) {
				userBanks.setTotalResults(jo.getInt("total_results"));
			}
			if (jo.has("UserBanks")) {
				userBanks.setUserBanks(parseUserBankList(jo.getJSONArray("UserBanks"), isSelfCredit));
			}
			if (jo.has("del_ids")){
				// 已删除的id
				JSONArray arrayDelIds = jo.getJSONArray("del_ids");
				if(arrayDelIds != null && arrayDelIds.length() > 0){
					// del_ids are copied into a long array of the same length and stored as ub
					// ids; for example [5, 9] becomes {5, 9}. An empty array leaves them unset.
					long[] delIds = new long[arrayDelIds.length()];
					for(int index = 0; index < delIds.length; index++){
						delIds[index] = arrayDelIds.getLong(index);
					}
					userBanks.setUbIds(delIds);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userBanks;
	}

	private static List<UserBank> parseUserBankList(JSONArray arr, boolean isSelfCredit) {
		// The list is created before the loop, and an exception ends the loop. The method
		// therefore returns the cards read before the first error; a card that fails partway is
		// not added.
		List<UserBank> userBanks = null;
		try {
			userBanks = new ArrayList<UserBank>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject jo = arr.getJSONObject(i);
				UserBank userBank = new UserBank();
				if (jo.has("user_id")) {
					userBank.setUserId(jo.getString("user_id"));
				}
				if (jo.has("bank_id")) {
					userBank.setBankId(jo.getString("bank_id"));
				}
				if (jo.has("bank_name")) {
					userBank.setBankName(jo.getString("bank_name"));
				}
				if (jo.has("name_on_bill")) {
					userBank.setNameOnBill(jo.getString("name_on_bill"));
				}
				if (jo.has("credit_limit")) {
					userBank.setCreditLimit(jo.getString("credit_limit"));
				}
				if (jo.has("cash_limit")) {
					userBank.setCashLimit(jo.getString("cash_limit"));
				}
				if (jo.has("bill_data")) {
					userBank.setBillData(jo.getString("bill_data"));
				}
				if (jo.has("bind_email")) {
					userBank.setBindEmail(jo.getString("bind_email"));
				}
				if (jo.has("auto_return_card")) {
					userBank.setAutoReturnCard(jo.getString("auto_return_card"));
				}
				if (jo.has("last_bill_date")) {
					userBank.setLastBillDate(jo.getString("last_bill_date"));
				}
				if (jo.has("status")) {
					userBank.setStatus(jo.getString("status"));
				}
				if (jo.has("ub_id")) {
					userBank.setUbid(jo.getLong("ub_id"));
				}
				if (jo.has("last_bill_id")) {
					userBank.setLastBillId(jo.getString("last_bill_id"));
				}
				if(jo.has("last_bill_due_date")){
					userBank.setLastBillDueDate(jo.getString("last_bill_due_date"));
				}
				// Cards from a non-self-credit parse get flag 1; self-credit parses leave the flag
				// at its initial value.
				if(!isSelfCredit){
					userBank.setFlag(1);
				}
				// 过滤掉80账单
				if(!"80".equals(userBank.getBankId())){
					userBanks.add(userBank);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userBanks;
	}
}
