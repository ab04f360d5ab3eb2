package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.NoticeEvent;
import com.torrizo.app.fortune.response.DayEarnsResponse;

/**
 * 交易记录查询
 */
public class TransactionListTask extends CommonAsyncTask<Void, Void, Void> {
	/**
	 * 待查询的卡
	 */
	private UserInfo			card;
	/**
	 * 查询结果回调
	 */
	private NoticeEvent		loader;

	private int				pageSize	= 50;
	private long				userId	 = 0;

	/**
	 * 查询关键词
	 */
	private String				keyword;

	public TransactionListTask(UserInfo card, long userId,String keyword, int pageSize) {
		this.card = card;
		this.pageSize = pageSize;
		this.keyword = keyword;
		this.userId = userId;
		this.loader = new NoticeEvent(userId);
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (card != null) {
			DayEarnsResponse response = FortuneApi2.queryEarnRecords(card, keyword,  pageSize);
			loader.bindResponse(response);
		}
		return null;
	}
}
