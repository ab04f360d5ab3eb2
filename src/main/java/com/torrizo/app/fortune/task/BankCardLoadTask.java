package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.ResponseEvent;
import com.torrizo.app.fortune.response.TipResult;

/**
 * 检查密码是否正确
 */
public class BankCardLoadTask extends CommonAsyncTask<Void, Void, Void> {
	// 用于查询银行卡；
	private UserInfo			card;
	private ResponseEvent		loader;
	private long				userId	 = 0;
	private String				bankNo;

	public BankCardLoadTask(UserInfo card, long userId, String bankNo) {
		this.card = card;
		this.userId = userId;
		this.bankNo = bankNo;
		this.loader = new ResponseEvent(userId);
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card == null) {
			loader.bindResponse(null);
		} else {
			TipResult response = FortuneApi2.verifyPassword(card, bankNo);
			loader.bindResponse(response);
		}

		return null;
	}
}
