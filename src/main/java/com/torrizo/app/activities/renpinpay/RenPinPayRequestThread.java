/*
 * Background thread that builds a JSON repay request from the user, bank card, amount and credit
 * account. It sends the request through RenPinPayApi.sendRepayRequest and posts the outcome as a
 * RenPinPayEvent on the default EventBus, so callers start it and wait for that event instead of a
 * return value. The event's code and message come from the response, and every failure path posts
 * an event that keeps the default code.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayEvent;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.OrderInfoResponse;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.RsaCrypto;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class RenPinPayRequestThread extends Thread {

	private UserInfo account;
	private UserBankInfo bankCard;
	private String amount;
	private String creditAccount;
	
	public RenPinPayRequestThread(UserInfo account, UserBankInfo bankCard, String amount, String creditAccount){
		this.account = account;
		this.bankCard = bankCard;
		this.amount = amount;
		this.creditAccount = creditAccount;
	}
	
	@Override
	public void run() {
		
		// With a null account or bank card nothing is sent and no event is posted, so a subscriber
		// waiting for the result receives nothing.
		if(account != null && bankCard != null){
			JSONObject jsonObject = new JSONObject();
			JSONObject data = new JSONObject();
			try {
				jsonObject.put("cmd", "R000007");
				jsonObject.put("userId", account.getUserId());
				jsonObject.put("version", CommonMethod.getAppVersionName(ZhangdanApplication.getInstance()));
				jsonObject.put("token", account.getToken());
				
				// the bill id is sent RSA-encrypted with this public key
				String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB";
				data.put("bill_id", RsaCrypto.encryptRsa(publicKey, "" + bankCard.getLastBillId()));
				data.put("amount", amount);
				data.put("credit_acco", creditAccount);
				data.put("bank_id", ""+bankCard.getBankId());
				jsonObject.put("data", data);
				
				OrderInfoResponse response = RenPinPayApi.sendRepayRequest(jsonObject.toString());
				RenPinPayEvent event = new RenPinPayEvent();
				// A null response leaves the event at its defaults, code 1 and a null message.
				if(response != null){
					event.setCode(response.getCode());
					event.setMessage(response.getMessage());
				}
				EventBus.getDefault().post(event);
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(new RenPinPayEvent());
			} catch (Exception e) {
				e.printStackTrace();
				EventBus.getDefault().post(new RenPinPayEvent());
			}
		}
	}

}
