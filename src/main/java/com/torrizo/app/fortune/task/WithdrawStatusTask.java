package com.torrizo.app.fortune.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.TimeEvent;
import com.torrizo.app.fortune.event.WithdrawDetailEvent;
import com.torrizo.app.fortune.model.BankCard;
import com.torrizo.app.fortune.model.HomeResult;
import com.torrizo.app.fortune.response.BankListResponse;
import com.torrizo.app.fortune.response.StatusResponse;
import com.torrizo.app.fortune.response.WithdrawInfoResponse;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

/**
 * 提现状态查询
 */
public class WithdrawStatusTask extends CommonAsyncTask<Void, Void, Void> {
	/**
	 * 待查询的卡
	 */
	private UserInfo				card;
	/**
	 * 卡信息
	 */
	private TimeEvent				cardLoader;

	/**
	 * 卡信息
	 */
	private WithdrawDetailEvent	statusLoader;
	private int type = 1;

	/**
	 * 构造
	 */
	public WithdrawStatusTask(UserInfo card, long userId, int type) {
		this.card = card;
		this.cardLoader = new TimeEvent(userId);
		this.statusLoader = new WithdrawDetailEvent(userId);
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card == null) {
			statusLoader.bindResponse((BankListResponse)null);
		} else {

			 BankListResponse response = FortuneApi2.queryLoanInfo(card);

			if (response == null) {
				statusLoader.bindDetail((BankCard)null,  (WithdrawInfoResponse)null);
			} else if (response.getCode() != 0) {
				statusLoader.bindResponse(response);
			} else {
				BankCard bankCard = null;
				String bankCode = "";
				if(null != response && response.getCode() == 0){
					for (BankCard cd : response.getResult().getBanks()) {
						if(cd.getWithdrawFlag() == 0){
							bankCard = cd;
							bankCode = cd.getBankCode();
							break;
						}
					}
				}
				if(null == bankCard || TextUtils.isEmpty(bankCode)){
					response.setCode(1);
					response.setMessage("暂无可用的提现银行卡");
					statusLoader.bindResponse(response);
					return null;
				}
				HomeResult homeResult = FortuneApi2.queryInfo();
				if(homeResult != null && homeResult.getResult() != null && homeResult.getResult().getWithdraw() != null){
					if(1 == homeResult.getResult().getWithdraw().getMaintain()){
						BankListResponse errorResponse = new BankListResponse();
						errorResponse.setCode(-2);
						errorResponse.setMessage("取现卡正在维护中....");
						statusLoader.bindResponseWithLabels(errorResponse, homeResult.getResult().getWithdraw().getTitle(), homeResult.getResult().getWithdraw().getContent());
						return null;
					}
					WithdrawInfoResponse bankResponse = FortuneApi2.queryBank(card, bankCode);
					statusLoader.bindDetail(bankCard, bankResponse);
					long lTime = AppPreferences.getRecordChange(ZhangdanApplication.getInstance(), type);
					LogUtil.logDebug("lTime", "lTime : "+DateUtils.formatMillis(lTime, DateUtils.dateTimeSecFormat) +"+ drawale type: "+type);
					StatusResponse statusResponse = FortuneApi2.queryPlan(card, type,lTime);
					cardLoader.bindResponse(statusResponse);
				}else{
					statusLoader.bindDetail((BankCard)null,  (WithdrawInfoResponse)null);
				}
			}
		}
		return null;
	}

}
