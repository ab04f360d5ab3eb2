/*
 * Queries the repayment status for a card holder on a background thread and always posts one
 * RenPinPayResponse through EventBus. The R000001 request carries the bill holder name,
 * RSA-encrypted under user_name. The response fields are copied onto the result. The constructor's
 * timestamp is echoed in the result's time field.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.QueryOrder;
import com.torrizo.app.util.RsaCrypto;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoQueryThread extends Thread {

	// RSA public key used to encrypt request fields
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB";
	
	private UserBankInfo card;
	private UserInfo account;
	private long recordId = 0;
	public UserInfoQueryThread(long timestamp, UserBankInfo card) {
		this.recordId = timestamp;
		this.card = card;
		// The current user is read once at construction, on the creating thread.
		this.account = ZhangdanApplication.getInstance().getCurrentUser();
	}

	public void startTask() {
		start();
	}

	@Override
	public void run() {

		queryRecord(null);
	}

	protected String queryRecord(String... params) {
		// The result is created before the user check, so an event is posted even with no user,
		// carrying only the time.
		RenPinPayResponse result = new RenPinPayResponse();
		result.setTime(recordId);
		if (null != account) {
			String userId = account.getUserId();
			String token = account.getToken();
			// card must be non-null whenever a current user exists, since its name is read here
			// without a check.
			String orderNo = card.getNameOnBill();
			JSONObject request = new JSONObject();
			JSONObject dataJson = new JSONObject();
			
			try {
				request.put("cmd", "R000001");
				request.put("userId", userId);
				request.put("token", token);
				dataJson.put("user_name", RsaCrypto.encryptRsa(PUBLIC_KEY, orderNo));
				request.put("data", dataJson);
				request.put("version", "1.0.0");
			} catch (JSONException e) {
				// Errors are printed, and the request is still sent with whatever fields were
				// added before the failure.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			QueryOrder	record = RenPinPayApi.queryRepayStatus(request.toString());
		
		// With a null response, the result keeps only its time and default fields.
		if (null != record)
		{
			result.setErrorCode(record.getCode());
			result.setErrorMessage(record.getMessage());
			result.setStatus(record.getStatus());
			result.setSignature(record.getFrameNo());
			result.setPayUrl(record.getEngineNo());
			result.setOrderId(record.getOwnerName());			
		}}
		EventBus.getDefault().post(result);
		return null;
	}
}
