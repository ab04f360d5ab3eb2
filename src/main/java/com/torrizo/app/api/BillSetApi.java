/*
 * Wraps the bill endpoint /service/bill/set.ashx. Every method here calls it by GET with its own
 * action value plus token and user_id, to mark a bill repaid, record or delete a repayment, or
 * save a receipt note. Each method waits for the reply text from ApiRequest.get and reads it
 * through NBSJSONObjectInstrumentation.init into a JSONObject. It then copies code and any
 * optional fields into a model object. A null reply, a missing code or a JSON error is reported as
 * false or null rather than thrown.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.http.AmountResult;
import com.torrizo.app.data.model.http.ReturnPart;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.data.model.http.ShoppingSheetRemarkResponse;
import com.torrizo.app.http.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款相关的接口
 */
public class BillSetApi {
	
	/**
	 * Sets whether a bill counts as repaid, using action set_return; isReturn is sent as its
	 * decimal text, so 1 becomes "1". The result is true only when isSuccessCode sees code 0 in
	 * the reply.
	 */
	public static boolean setBillReturnStatus(String userName, String token, String billId, int isReturn){
		String url = ApiUrls.baseUrl + "/service/bill/set.ashx?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "set_return"));
		params.add(new BasicNameValuePair("bill_id", billId));
		params.add(new BasicNameValuePair("is_return", "" + isReturn));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", userName));
		String result = ApiRequest.get(url, params);
		return isSuccessCode(result);
	}
	
	/**
	 * Returns true only for a JSON reply whose code field reads as the integer 0. A null reply, a
	 * missing code, a nonzero code or any exception while parsing all give false. Example:
	 * {"code":0} gives true and {"code":3} gives false.
	 */
	private static boolean isSuccessCode(String result){
		boolean success = false;
		if(result != null){
			JSONObject object;
			try {
				object = NBSJSONObjectInstrumentation.init(result);
				if(object.has("code")){
					int code = object.getInt("code");
					if(code == 0){
						success = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return success;
	}
	
	/**
	 * Records a repayment of returnAmount against billId through action bill_return. Returns null
	 * when the reply is null, has no code, or fails to parse. Otherwise it returns a ReturnPart
	 * with the code and whichever of msg, time, auto_id and return_amount are present, even when
	 * code is nonzero.
	 */
	public static ReturnPart addBillReturn(String userName, String token, String billId, String returnAmount){
		ReturnPart returnPart = null;
		String url = ApiUrls.baseUrl + "/service/bill/set.ashx?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "bill_return"));
		params.add(new BasicNameValuePair("bill_id", billId));
		params.add(new BasicNameValuePair("return_amount", returnAmount));
		// The return date comes from the phone's local clock in 24-hour form, so a quarter past
		// two in the afternoon is sent with the time part 14:15:00. The pattern carries no time
		// zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		String returnDate = format.format(calendar.getTime());
		params.add(new BasicNameValuePair("return_date", returnDate));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", userName));
		String result = ApiRequest.get(url, params);
		if(result != null){
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(result);
				if(object.has("code")){
					int code = object.getInt("code");
					ReturnPart part = new ReturnPart();
					part.setCode(code);
					if(object.has("msg")){
						part.setMsg(object.getString("msg"));
					}
					// The reply's time field is stored through setExtra, not in a field of its
					// own.
					if(object.has("time")){
						part.setExtra(object.getString("time"));
					}
					if(object.has("auto_id")){
						part.setAutoId(object.getLong("auto_id"));
					}
					if (object.has("return_amount")) {
						part.setAmount(object.getDouble("return_amount"));
					}
					// This is assigned only after every optional field is read. A JSONException on
					// a later field, such as a non-numeric return_amount, therefore makes the
					// method return null instead of a half-filled part.
					returnPart = part;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnPart;
	}
	
	/**
	 * 保存消费小票
	 * @param userName
	 * @param token
	 * @param remark
	 * @return
	 */
	public static ShoppingSheetRemarkResponse saveShoppingSheetRemark(String userName, String token, ShoppingSheetRemark remark){
		// Sends every field of the remark through action save_shoppingsheet_remark. Numeric fields
		// become text by appending an empty string, so an amount of 12.5 is sent as "12.5". remark
		// must not be null, since its getters run before any request is made.
		ShoppingSheetRemarkResponse response = null;
		String url = ApiUrls.baseUrl + "/service/bill/set.ashx?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "save_shoppingsheet_remark"));
		params.add(new BasicNameValuePair("auto_id", remark.getAutoId() + ""));
		// local_id is sent as 0 on every call, whatever the remark holds.
		params.add(new BasicNameValuePair("local_id", "0"));
		params.add(new BasicNameValuePair("shoppingsheet_id", remark.getShoppingSheetId() + ""));
		params.add(new BasicNameValuePair("bank_id", remark.getBankId() + ""));
		params.add(new BasicNameValuePair("card_no", remark.getCardNo()));
		params.add(new BasicNameValuePair("trans_type", remark.getTransType()));
		params.add(new BasicNameValuePair("trans_time", remark.getTransTime()));
		params.add(new BasicNameValuePair("currency_type", remark.getCurrencyType() + ""));
		params.add(new BasicNameValuePair("amount_money", remark.getAmountMoney() + ""));
		params.add(new BasicNameValuePair("mood_id", remark.getMoodId() + ""));
		params.add(new BasicNameValuePair("category_id", remark.getCategoryId() + ""));
		params.add(new BasicNameValuePair("store_name", remark.getStoreName()));
		params.add(new BasicNameValuePair("remark", remark.getRemark()));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", userName));
		
		String result = ApiRequest.get(url, params);
		
		if(result != null){
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(result);
				if(object.has("code")){
					int code = object.getInt("code");
					ShoppingSheetRemarkResponse remarkResponse = new ShoppingSheetRemarkResponse();
					remarkResponse.setCode(code);
					if(object.has("msg")){
						remarkResponse.setMessage(object.getString("msg"));
					}
					// The saved remark is read back only on code 0, and only when the
					// ShoppingSheetRemark object is present. On any other code the response still
					// carries code and msg but no remark.
					if(code == 0){
						// 获取服务端返回的值
						if(object.has("ShoppingSheetRemark")){
							ShoppingSheetRemark shoppingSheetRemark = new ShoppingSheetRemark();
							JSONObject objectRemark = object.getJSONObject("ShoppingSheetRemark");
							if(objectRemark.has("auto_id")){
								shoppingSheetRemark.setAutoId(objectRemark.getLong("auto_id"));
							}
							if(objectRemark.has("user_id")){
								shoppingSheetRemark.setUserId(objectRemark.getLong("user_id"));
							}
							if(objectRemark.has("shoppingsheet_id")){
								shoppingSheetRemark.setShoppingSheetId(objectRemark.getLong("shoppingsheet_id"));
							}
							if(objectRemark.has("category_id")){
								shoppingSheetRemark.setCategoryId(objectRemark.getInt("category_id"));
							}
							if(objectRemark.has("remark")){
								shoppingSheetRemark.setRemark(objectRemark.getString("remark"));
							}
							if(objectRemark.has("store_name")){
								shoppingSheetRemark.setStoreName(objectRemark.getString("store_name"));
							}
							if(objectRemark.has("mood_id")){
								shoppingSheetRemark.setMoodId(objectRemark.getInt("mood_id"));
							}
							if(objectRemark.has("bank_id")){
								shoppingSheetRemark.setBankId(objectRemark.getInt("bank_id"));
							}
							if(objectRemark.has("ub_id")){
								shoppingSheetRemark.setUbid(objectRemark.getLong("ub_id"));
							}
							if(objectRemark.has("card_no")){
								shoppingSheetRemark.setCardNo(objectRemark.getString("card_no"));
							}
							if(objectRemark.has("trans_type")){
								shoppingSheetRemark.setTransType(objectRemark.getString("trans_type"));
							}
							if(objectRemark.has("trans_time")){
								shoppingSheetRemark.setTransTime(objectRemark.getString("trans_time"));
							}
							if(objectRemark.has("currency_type")){
								shoppingSheetRemark.setCurrencyType(objectRemark.getInt("currency_type"));
							}
							if(objectRemark.has("amount_money")){
								shoppingSheetRemark.setAmountMoney(objectRemark.getDouble("amount_money"));
							}
							// The reply key is spelled discription, and its value becomes the
							// remark's description; the lookup must keep that spelling to find it.
							if(objectRemark.has("discription")){
								shoppingSheetRemark.setDescription(objectRemark.getString("discription"));
							}
							remarkResponse.setShoppingSheetRemark(shoppingSheetRemark);
						}
					}
					// As in addBillReturn, a JSONException anywhere in the nested parse leaves
					// response null, because this assignment is the last step.
					response = remarkResponse;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
	
	/**
	 * 删除还款信息
	 * @param billId
	 * @param autoId
	 * @param token
	 * @param userName
	 * @return
	 */
	public static AmountResult deleteBillReturn(String billId, String autoId, String token, String userName){
		// Deletes repayment autoId from bill billId through action bill_return_delete. Returns an
		// AmountResult with the code and any msg, auto_id and return_amount values found. Returns
		// null when the reply is null, has no code, or fails to parse.
		AmountResult response = null;
		String url = ApiUrls.baseUrl + "/service/bill/set.ashx?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "bill_return_delete"));
		params.add(new BasicNameValuePair("bill_id", billId));
		params.add(new BasicNameValuePair("auto_id", autoId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", userName));
		String result = ApiRequest.get(url, params);
		if(result != null){
			// The raw reply is logged under the tag SyncApi before it is parsed.
			Log.d("SyncApi", "" + result);
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(result);
				if(object.has("code")){
					int code = object.getInt("code");
					AmountResult amountResult = new AmountResult();
					amountResult.setCode(code);
					if(object.has("msg")){
						amountResult.setMessage(object.getString("msg"));
					}
					if(object.has("auto_id")){
						amountResult.setLastUpdateTime(object.getLong("auto_id"));
					}
					if (object.has("return_amount")) {
						double amount = object.getDouble("return_amount");
						amountResult.setAmount(amount);
					}
					response = amountResult;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
}
