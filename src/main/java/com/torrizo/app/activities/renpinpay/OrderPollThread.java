/*
 * Polls the status of one order on a background thread and posts a single RenPinPayCodeInfo
 * through EventBus with the final outcome. The R000004 request carries the RSA-encrypted order
 * number. It is built once and resent after each delay in the retry array. Polling stops early
 * when the server reports code2 of 0 or -1, and otherwise continues until the delays run out.
 * Nothing is posted when there is no current user.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayCodeInfo;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.QueryStatus;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.RsaCrypto;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPollThread extends Thread {

	// RSA public key used to encrypt request fields
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB";

	private UserInfo account;
	private String orderNo;
	/**
	 * Delays between successive polls; null or empty means exactly one request is sent.
	 */
	private int[] retryDelays;

	public OrderPollThread(String orderNo,int[] polls) {
		this.retryDelays = polls;
		this.orderNo = orderNo;
		// The user is read once at construction, so a later change of user does not affect this
		// poll.
		this.account =  ZhangdanApplication.getInstance().getCurrentUser();
	}
	
	public void startTask() {
		start();
	}

	@Override
	public void run() {

		pollOrder(null);
	}

	protected String pollOrder(String... params) {
		
		if (null != account) {
			JSONObject request = new JSONObject();

			JSONObject dataJson = new JSONObject();

			try {
				request.put("cmd", "R000004");
				request.put("userId", account.getUserId());
				request.put("version",
						CommonMethod.getAppVersionName(ZhangdanApplication.getInstance()));
				request.put("token", account.getToken());

				dataJson.put("order_no", RsaCrypto.encryptRsa(PUBLIC_KEY, orderNo));
				request.put("data", dataJson);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Number of extra polls after the first one; it stays 0 when retryDelays is null.
			int len = 0;
			if(retryDelays!=null)
			{
			 len = retryDelays.length;
			}
			QueryStatus query;
			RenPinPayCodeInfo result = new RenPinPayCodeInfo();
			int times = -1;
			// first request is sent immediately, later ones wait for the given delays in seconds
			do {
				// times starts at -1 so the first pass skips the sleep, and pass k sleeps
				// retryDelays[k-1]. The loop repeats while len > times, so at most len+1 requests
				// are sent. Example: delays {2,5} give a request at once, another 2 s later and a
				// last one 5 s after that.
				if(times>=0)
				{
					try {
						LogUtil.logDebug("loop",retryDelays[times]*1000+" start ");
						Thread.sleep(retryDelays[times]*1000);
						LogUtil.logDebug("loop",retryDelays[times]*1000+" end ");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				times++;
				query = RenPinPayApi.queryOrderStatus(request.toString());
				// Type 0 means the server answered with code 0. A code2 of 1 keeps polling, while
				// 0 and -1 are final and leave the loop.
				if(null!=query&&query.getCode()==0)
				{
					result.setType(0);
				result.setName(query.getQueryMessage());
				if(query.getCode2()==0)
				{
					result.setCode(query.getCode2());
					break;
				}
				else if(query.getCode2()==-1)
				{
					result.setCode(query.getCode2());
					break;
				}
				else if(query.getCode2()==1)
				{
					result.setCode(query.getCode2());
				}
				
			}
			else
			{
				// Type 1 marks a failed or error response, and polling continues. The message is
				// copied only when a response object exists.
				result.setType(1);
				if(null!=query)
				{
					result.setName(query.getMessage());
				}
			}
				
			} while(true&&retryDelays!=null&&len>times);
			
			if(result.getCode()==-1)
			{
			}
			// Posted once per poll, carrying whatever the last request left in the result.
			EventBus.getDefault().post(result);		
		}
		return null;
	}
	
}
