/*
 * Submits a repayment on a background thread and posts the result as a RenPinPayOrderInfo through
 * EventBus. submitPayment builds an R000003 request in which most data fields are RSA-encrypted
 * with PUBLIC_KEY, sends it with RenPinPayApi.queryLoopResult and copies the response fields onto
 * the result. After a successful response whose status is not -1, saveBillRecord starts a
 * SaveBillRecordThread. card, creditAccount and account are package-visible so that thread can
 * read them.
 */
package com.torrizo.app.activities.renpinpay;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayOrderInfo;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserProfile;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.http.violation.VehicleDetail;
import com.torrizo.app.data.prefs.LocationPrefs;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.RsaCrypto;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPaymentThread extends Thread {

	// RSA public key used to encrypt request fields
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB";

	UserBankInfo card;
	private String amountText;
	String creditAccount;
	private String tradePassword;
	private String verificationCode;
	/**
	 * Read when the object is constructed, on the creating thread; a null user means submitPayment
	 * sends and posts nothing.
	 */
	UserInfo account = ZhangdanApplication.getInstance().getCurrentUser();
	private double voucherAmount;
	public SubmitPaymentThread(UserBankInfo card,String amountText,String tradePassword,String creditAccount,String verificationCode, double voucherAmount
		) {
		this.card=card;
		this.amountText = amountText;
		this.tradePassword = tradePassword;
		this.creditAccount = creditAccount;
		this.verificationCode = verificationCode;
		this.voucherAmount = voucherAmount;
	}
	
	public void startTask() {
		start();
	}

	@Override
	public void run() {

		submitPayment(null);
	}

	protected String submitPayment(String... params) {
		
		if (null != account) {
			JSONObject request = new JSONObject();

			JSONObject dataJson = new JSONObject();
		     // Location is optional: without a saved profile, empty strings are encrypted and sent
		     // in place of the values.
		     UserProfile profile = LocationPrefs.getLocation(ZhangdanApplication.getInstance());
			String province = "";
			String city = "";
			String Lat = "";
			String Long = "";
						
			if(profile!=null)
			{
				province =profile.getProvince();
				city = profile.getCity();
				Lat = profile.getLatitude()+"";
				Long =profile.getLongitude()+"";
			}
			
			try {
				province = RsaCrypto.encryptRsa(PUBLIC_KEY, province);
				city = RsaCrypto.encryptRsa(PUBLIC_KEY, city);
				Lat = RsaCrypto.encryptRsa(PUBLIC_KEY, Lat);
				Long = RsaCrypto.encryptRsa(PUBLIC_KEY, Long);
			} catch (Exception e1) {
			}
			try {
				request.put("cmd", "R000003");
				request.put("userId", account.getUserId());
				request.put("version",
						CommonMethod.getAppVersionName(ZhangdanApplication.getInstance()));
				request.put("token", account.getToken());

				dataJson.put("bill_id", RsaCrypto.encryptRsa(PUBLIC_KEY, card.getLastBillId()+""));
				// The amount text goes out as given and is not encrypted, unlike the other data
				// fields.
				dataJson.put("amount", amountText);
				dataJson.put("credit_acco", RsaCrypto.encryptRsa(PUBLIC_KEY, creditAccount));
			
				dataJson.put("bank_id", RsaCrypto.encryptRsa(PUBLIC_KEY, card.getBankId()+""));			
				dataJson.put("trade_pwd",RsaCrypto.encryptRsa(PUBLIC_KEY, tradePassword));
				dataJson.put("user_name", RsaCrypto.encryptRsa(PUBLIC_KEY, card.getNameOnBill()));
				dataJson.put("device_key", RsaCrypto.encryptRsa(PUBLIC_KEY, DataManager.getInstance().getDeviceKey()+""));
				dataJson.put("voucherAmount", RsaCrypto.encryptRsa(PUBLIC_KEY, voucherAmount+""));
				// A null code is replaced by an empty string so encryption always receives a
				// string.
				if (verificationCode == null) {
					verificationCode = "";
				}
				
				dataJson.put("verification_code", RsaCrypto.encryptRsa(PUBLIC_KEY, verificationCode));
				dataJson.put("province", province);
				dataJson.put("city", city);
				dataJson.put("lat", Lat);
				dataJson.put("lng", Long);
				dataJson.put("repayType", "2");
				request.put("data", dataJson);
			} catch (JSONException e) {
				// JSON or encryption errors are printed, and the request is still sent with
				// whatever fields were added before the failure.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			VehicleDetail query = RenPinPayApi.queryLoopResult(request.toString());
			RenPinPayOrderInfo result = new RenPinPayOrderInfo();
			// Version 0 marks a code-0 response, and its fields are copied into the result.
			if(null!=query&&query.getCode()==0)
			{
				result.setVersion(0);
			result.setCount(query.getPageIndex());
			result.setPageSize(query.getStatus());
			result.setRemark(query.getCity());
			result.setIds(query.getIds());
			result.setOrderNo(query.getPlateNo());
			result.setResultCode(query.getPageSize());
			// Within a successful response, a status of -1 skips saving the card and any other
			// status saves it.
			if(query.getCode() == 0&&query.getStatus()!=-1)
			{
				saveBillRecord();
			}
			}
			else
			{
				// Version 1 marks failure. The channel carries the server message, or a fixed text
				// when no response arrived.
				result.setVersion(1);
				if(null!=query)
				{
					result.setChannel(query.getMessage());
				}
				else
				result.setChannel("访问失败!");
			}
			
			
			
			// Posted right after saveBillRecord starts its thread, without waiting for that thread
			// to finish.
			EventBus.getDefault().post(result);		
		}
		return null;
	}

	private void saveBillRecord() {
		if (null != account && card != null) {
			// The bill id stays "0" when no local record for this bank has the same card number.
			String billId = "0";
			List<CreditCardInfo> cardNums = CardNumDao
			.getCardNumsByBankId(ZhangdanApplication.getInstance(),
					card.getBankId());
			if (null != cardNums && cardNums.size() > 0) {
				// The first record whose number equals creditAccount wins, and its auto id becomes
				// the bill id. Example: a record with auto id 7 holding the same number gives "7".
				for (CreditCardInfo num : cardNums) {
					if (!TextUtils.isEmpty(num.getCardNum())&&num.getCardNum().equals(
							creditAccount)) {
						billId = num.getAutoId()+"";
						break;
					}
				}
				
			}
			// Runs on its own thread so this thread can post its result without waiting for the
			// save.
			new SaveBillRecordThread(this, billId).start();
			
		}	
	}
}
