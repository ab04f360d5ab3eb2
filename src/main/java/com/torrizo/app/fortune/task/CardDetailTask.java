package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.SimpleApiEvent;
import com.torrizo.app.fortune.response.SimpleResponse;

/**
 * 卡片详情查询
 */
public class CardDetailTask extends CommonAsyncTask<Void, Void, Void> {

	private String				password;
	private UserInfo			card;
	private SimpleApiEvent		cardLoader;

	public CardDetailTask(UserInfo card, String password) {
		this.password = password;
		this.card = card;
		this.cardLoader = new SimpleApiEvent();
	}

	@Override
	protected Void doInBackground(Void... params) {
		final SimpleResponse response = FortuneApi2.queryCard(card, password);

		cardLoader.bindResponse(response);

		return null;
	}
}
