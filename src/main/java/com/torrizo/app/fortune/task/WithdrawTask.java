package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.event.WithdrawalEvent;
import com.torrizo.app.fortune.model2.WithdrawOption.WithdrawMode;
import com.torrizo.app.fortune.withdrawal.api.WithdrawalApi;
import com.torrizo.app.fortune.withdrawal.model.WithdrawRequest;

/**
 * 提现请求
 */
public class WithdrawTask extends CommonAsyncTask<Void, Void, Void> {
	private UserInfo			card;
	/**
	 * 待提现的银行卡号
	 */
	private String				bankNo;
	private int				withdrawType;
	private String				amount;
	private long				userId		 = 0;
	/**
	 * 提现请求的回调
	 */
	private WithdrawalEvent	loader;

	public WithdrawTask(UserInfo card, long userId, String bankNo, WithdrawMode type,String amount) {
		this.card = card;
		this.userId = userId;
		this.bankNo = bankNo;
		this.amount = amount;
		this.withdrawType = toWithdrawType(type);
		this.loader = new WithdrawalEvent(userId);
	}

	private int toWithdrawType(WithdrawMode type) {
		int withdrawType = 0;
		switch (type) {
		case QUICK_WITHDRAW:// 实时
			withdrawType = 1;
			break;
		case NORMAL_WITHDRAW:// 普通
			withdrawType = 2;
		default:
		}

		return withdrawType;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card == null) {
			loader.bindResponse(null);
		} else {
			WithdrawRequest response = WithdrawalApi.withdraw(bankNo, amount,withdrawType);
			loader.bindResponse(response);
		}

		return null;
	}
}
