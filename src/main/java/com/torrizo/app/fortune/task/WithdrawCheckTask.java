package com.torrizo.app.fortune.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.HomeEvent;
import com.torrizo.app.fortune.event.TimeEvent;
import com.torrizo.app.fortune.model.HomeResult;
import com.torrizo.app.fortune.model.UserIdentity;
import com.torrizo.app.fortune.response.BankListResponse;
import com.torrizo.app.fortune.response.EarnSummaryResponse;
import com.torrizo.app.fortune.response.StatusResponse;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.RsaCrypto;

/**
 * 提现状态判断
 */
public class WithdrawCheckTask extends CommonAsyncTask<Void, Void, Void> {
	/**
	 * 待查询的卡
	 */
	private UserInfo			 card;

	private HomeEvent	keyLoader;

	private TimeEvent	queryLoader;

	private int type = 1;

	/**
	 * 构造
	 */
	public WithdrawCheckTask(UserInfo card, long userId, int type) {
		this.card = card;
		this.type = type;
		this.keyLoader = new  HomeEvent(userId);
		this.queryLoader = new TimeEvent(userId);
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card == null) {
			// do nothing
		} else {

			EarnSummaryResponse summaryResponse = FortuneApi2.queryStatus(card);

			if (summaryResponse == null) {
				keyLoader.bindResponse((BankListResponse)null);
			} else if (summaryResponse.getCode() != 0) {
				BankListResponse errorResponse = new BankListResponse();
				errorResponse.setCode(summaryResponse.getCode());
				errorResponse.setMessage(summaryResponse.getMessage());
				keyLoader.bindResponse(errorResponse);
			} else {
				UserIdentity userIdentity = summaryResponse.getResult();
				try {
					userIdentity.setPhone(RsaCrypto.decryptWithPublicKey(
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
							userIdentity.getPhone()));
					userIdentity.setCertNo(RsaCrypto.decryptWithPublicKey(
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
							userIdentity.getCertNo()));
					userIdentity.setRealName(RsaCrypto.decryptWithPublicKey(
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
							userIdentity.getRealName()));
					keyLoader.setIdentity(userIdentity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				BankListResponse response = FortuneApi2.queryLoanInfo(card);
				if (response == null) {
					keyLoader.bindResponse((BankListResponse)null);
				} else {
					HomeResult homeResult = FortuneApi2.queryInfo();
					if(homeResult != null && homeResult.getResult() != null && homeResult.getResult().getRecharge() != null){
						response.getResult().getBanks();
						boolean isMaintenance = false;
						if(1 == homeResult.getResult().getRecharge().getMaintain()){
							isMaintenance = true;
						}
						keyLoader.bindResponseWithExtras(response, isMaintenance, homeResult.getResult().getRecharge().getTitle(), homeResult.getResult().getRecharge().getContent());
						long lTime = AppPreferences.getRecordChange(ZhangdanApplication.getInstance(), type);
						LogUtil.logDebug("lTime", "lTime : "+DateUtils.formatMillis(lTime, DateUtils.dateTimeSecFormat) +"+ type: "+type);
						StatusResponse statusResponse = FortuneApi2.queryPlan(card, type,lTime);
						queryLoader.bindResponse(statusResponse);
					}else{
						keyLoader.bindResponse((BankListResponse)null);
					}
				}
			}

		}

		return null;
	}

}
