/*
 * Checks on a background thread whether the account's balance covers a requested payment amount,
 * and reports the outcome through EventBus. The constructor captures the account, card number and
 * amount. run calls checkBalance, which builds an R000002 JSON request, gets the balance from
 * RenPinPayApi.queryAmountInfo and posts one RenPinPayPaymentInfo whose channel id encodes the
 * outcome. Invalid input returns without posting anything.
 */
package com.torrizo.app.activities.renpinpay;

import android.text.TextUtils;

import com.torrizo.app.activities.renpinpay.model.RenPinPayPaymentInfo;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.ViolationBill;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCheckThread extends Thread {
	private String userId;
	private UserBankInfo card;
	private UserInfo account;
	private String cardNo;
	private double amount;
	private RenPinPayPaymentInfo result;
	public BalanceCheckThread(UserInfo account,UserBankInfo card,String cardNo,double amount)
	{
		if (null != account) {
			// userId stays null when account is null, which later makes checkBalance return early.
			userId = account.getUserId();
		}
		this.card=card;
		this.account = account;
		this.cardNo=cardNo;
		this.amount=amount;
		result=new RenPinPayPaymentInfo();
	}
	
	public void startTask() {
		start();
	}
	@Override
	public void run() {
		
		checkBalance(null);
	}
	
	protected String checkBalance(String... params) {
		// Returns before any request when there is no user id, the card number is null or empty,
		// or the amount is zero or negative. In that case no event is posted, so listeners receive
		// nothing.
		if (null == userId
				|| TextUtils.isEmpty(this.cardNo)||amount<=0) {
			return null;
		}

		JSONObject request = new JSONObject();

		try {
			request.put("cmd", "R000002");
			request.put("userId", userId);
			request.put("token", account.getToken());
			request.put("version", "1.0.0");

		} catch (JSONException e) {
			e.printStackTrace();

		}

		ViolationBill query = RenPinPayApi.queryAmountInfo(request.toString());
		// A null response or code 1 sets channel 1 on the result and posts it.
		if(null!=query&&query.getCode()!=1)
		{
			double balance=query.getAmount();
			result.setFee(balance);
			result.setAmount(amount);
			result.setCardNo(query.getDate());
			// Channel 2 means the amount exceeds the balance, and channel 0 means it is covered.
			// Example: an amount of 500.0 against a balance of 320.5 gives channel 2, while 300.0
			// gives channel 0. An amount equal to the balance counts as covered.
			if(amount>balance)
			{
				result.setBankName("余额不足");
				result.setChannelId(2);
				EventBus.getDefault().post(result);
			}
			else
			{
				result.setBankName("开始支付");
				result.setChannelId(0);
				EventBus.getDefault().post(result);
			}
		}
		else
		{
			result.setChannelId(1);
			EventBus.getDefault().post(result);
		}
		return null;
	}
}
