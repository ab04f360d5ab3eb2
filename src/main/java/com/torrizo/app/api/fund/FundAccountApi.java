/*
 * Calls the fund endpoints under ApiUrls.huankuanbaoHost to query account status, my account and
 * repayment order status, and to submit a credit card repayment. Each request sends the token and
 * user id unencrypted. Any further value is first passed through RsaCrypto.encryptRsa with the
 * same key string before it is added as a pair. All four request methods pass the raw reply to
 * parseFundResponse, which maps the shared reply shape into a CardDetailResult. That shape is
 * code, msg and a nested result object.
 */
package com.torrizo.app.api.fund;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.http.CardDetailResult;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.RsaCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FundAccountApi {

	/**
	 * 查询帐户信息
	 * @param user_id 用户ID
	 * @param comm_param 用户Token
	 * @param userName 用户名，RSA加密后提交
	 * @return 解析后的结果，失败时为null
	 */
	public static CardDetailResult getAccountStatus(String user_id, String comm_param, String userName) {
		CardDetailResult accountStatusResult = null;
		// Building, sending and parsing all sit in one try, so any exception thrown on the way is
		// printed and null is returned.
		try {
			String url = ApiUrls.huankuanbaoHost + "/zhizunbao-web-fund/account/accountStatus.do?";
			List<NameValuePair> pairs = new ArrayList<>();
			pairs.add(new BasicNameValuePair("token", comm_param));
			pairs.add(new BasicNameValuePair("user_id", user_id));

			// The userName parameter is overwritten with its ciphertext, so only the encrypted
			// form goes into the pairs.
			userName = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", userName);
			pairs.add(new BasicNameValuePair("userName", userName));

			String result = ApiRequest.get(url, pairs);
			// The raw reply is logged under the "huankuan" tag, including a null reply.
			Log.i("huankuan", "josn :" + result);
			accountStatusResult = parseFundResponse(result);
		} catch (Exception e){
			e.printStackTrace();
		}
		return accountStatusResult;
	}

	/**
	 * 解析接口返回的JSON
	 * @param result 接口返回的字符串
	 * @return 解析后的结果，result为null或解析失败时为null
	 */
	public static CardDetailResult parseFundResponse(String result){
		CardDetailResult accountStatusResult = null;
		 // Only JSONException is caught here, and null is returned for it. Other runtime
		 // exceptions reach the caller.
		 try {
			 // A null reply returns null without any parsing.
			 if(result != null) {
				 JSONObject json = NBSJSONObjectInstrumentation.init(result);
				 // The result is built in a local and copied to the return value only after every
				 // field is read, so a JSONException at any point returns null rather than a
				 // partial result.
				 CardDetailResult cardDetailResult = new CardDetailResult();
				 // code, msg and result are each optional, and any missing key leaves that field
				 // at its CardDetailResult default.
				 if(json.has("code")){
					 cardDetailResult.setCode(json.getInt("code"));
				 }
				 if(json.has("result")) {
					 // getJSONObject throws if "result" is not an object, and the whole parse then
					 // returns null. The CardDetail is attached with setCard only when "result"
					 // exists.
					 JSONObject resultJson = json.getJSONObject("result");
					 CardDetailResult.CardDetail cardDetail = new CardDetailResult.CardDetail();
					 if(resultJson.has("openURL")) {
						 cardDetail.setOpenUrl(resultJson.getString("openURL"));
					 }
					 if (resultJson.has("status")) {
						 cardDetail.setStatus(resultJson.getInt("status"));
					 }
					 if(resultJson.has("message")){
						 cardDetail.setMessage(resultJson.getString("message"));
					 }
					 if(resultJson.has("errorDetailURL")) {
						 cardDetail.setErrorDetailUrl(resultJson.getString("errorDetailURL"));
					 }
					 if(resultJson.has("total")) {
						 // getDouble also accepts a numeric string, so "1234.5" in the reply
						 // becomes 1234.5.
						 cardDetail.setTotal(resultJson.getDouble("total"));
					 }
					 if(resultJson.has("orderNumber")) {
						 cardDetail.setOrderNumber(resultJson.getString("orderNumber"));
					 }
					 if(resultJson.has("orderStatus")) {
						 cardDetail.setOrderStatus(resultJson.getInt("orderStatus"));
					 }

					  cardDetailResult.setCard(cardDetail);
				 }
				 if(json.has("msg")) {
					 cardDetailResult.setMessage(json.getString("msg"));
				 }
				  accountStatusResult = cardDetailResult;
			 }
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }

		return  accountStatusResult;
	}

	/**
	 * 查询还款订单状态
	 * @param user_id 用户ID
	 * @param comm_param 用户Token
	 * @param orderNumber 订单号
	 * @return 解析后的结果
	 */
	public static CardDetailResult getRepayOrderStatus(String user_id, String comm_param, String orderNumber) {
		CardDetailResult cardDetailResult = null;

		String url = ApiUrls.huankuanbaoHost + "/zhizunbao-web-fund/trade/getRepayOrderStatus.do?";
		List<NameValuePair> pairs = new ArrayList<>();
		// Only building the pairs is guarded here. If encryption throws, the exception is printed
		// and the request is still sent, without an orderNumber pair, because the add runs after
		// the encryption.
		try {
			pairs.add(new BasicNameValuePair("token", comm_param));
			pairs.add(new BasicNameValuePair("user_id", user_id));
			orderNumber = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", orderNumber);
			pairs.add(new BasicNameValuePair("orderNumber", orderNumber));
		} catch (Exception e){
			e.printStackTrace();
		}

		// The request and the parse run outside the try, so a runtime exception from
		// ApiRequest.get here reaches the caller.
		String result = ApiRequest.get(url, pairs);
		Log.i("huankuan", "josn :" + result);

		cardDetailResult = parseFundResponse(result);

		return cardDetailResult;
	}

	/**
	 * 查询我的帐户
	 * @param user_id 用户ID
	 * @param comm_param 用户Token
	 * @return 解析后的结果
	 */
	public static CardDetailResult getMyAccount(String user_id, String comm_param) {
		CardDetailResult cardDetailResult = null;
		// No value is encrypted for this call, and there is no try block. Only parseFundResponse's
		// own JSONException handling applies.
		String url = ApiUrls.huankuanbaoHost + "/zhizunbao-web-fund/account/getMyAccount.do?";
		List<NameValuePair> pairs = new ArrayList<>();
		pairs.add(new BasicNameValuePair("token", comm_param));
		pairs.add(new BasicNameValuePair("user_id", user_id));
		String result = ApiRequest.get(url, pairs);
		Log.i("huankuan", "josn :" + result);

		cardDetailResult = parseFundResponse(result);
		return  cardDetailResult;
	}

	/**
	 * 信用卡还款，除token和user_id外的参数均RSA加密后提交
	 * @param user_id 用户ID
	 * @param comm_param 用户Token
	 * @param billId 账单ID
	 * @param creditAccount 信用卡账户
	 * @param bankId 银行ID
	 * @param amount 还款总额
	 * @param tradePwd 交易密码
	 * @return 解析后的结果，失败时为null
	 */
	public static CardDetailResult repayByCredit(String user_id, String comm_param, long billId, String creditAccount, int bankId, String amount, String tradePwd) {
		CardDetailResult cardDetailResult = null;
		// If any of the encryptions throws, control jumps to the catch before ApiRequest.get. Null
		// is then returned and no request is sent.
		try {
			String url = ApiUrls.huankuanbaoHost + "/zhizunbao-web-fund/trade/repayByCredit.do?";
			List<NameValuePair> pairs = new ArrayList<>();
			pairs.add(new BasicNameValuePair("token", comm_param));
			pairs.add(new BasicNameValuePair("user_id", user_id));

			// billId and bankId are turned into decimal strings before encryption. For example,
			// bankId 3 becomes "3", and each value is encrypted separately under its own parameter
			// name.
			String billId_e = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", billId + "");
			pairs.add(new BasicNameValuePair("billId", billId_e));

			String creditAcco_e = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", creditAccount);
			pairs.add(new BasicNameValuePair("creditAcco", creditAcco_e));

			String bankId_e = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", bankId + "");
			pairs.add(new BasicNameValuePair("bankId", bankId_e));

			String amount_e = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", amount);
			pairs.add(new BasicNameValuePair("amount", amount_e));

			String tradePwd_e = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLSytDwFEOR8zZT96EGpsgC6Nxvx4Lm55dI8umjjP21rUZUdn9ALdAEyNXxF6bA5NGJAwPNE95PqZjRQfFyfof/JwucojipzQZldRG+dXV/qdyqiGVp8CTRBZGo1Meaij51kcWXUcmLtbGgU0/ga5ELdEQKVU/DSFY805ZYBbshQIDAQAB", tradePwd);
			pairs.add(new BasicNameValuePair("tradePwd", tradePwd_e));

			String result = ApiRequest.get(url, pairs);
			Log.i("huankuan", "josn :" + result);
			// The reply is parsed like the query calls, so a repayment reply yields the same
			// CardDetailResult shape, with orderNumber and orderStatus read when present.
			cardDetailResult = parseFundResponse(result);
		} catch (Exception e){
			e.printStackTrace();
		}

		return cardDetailResult;
	}
}
