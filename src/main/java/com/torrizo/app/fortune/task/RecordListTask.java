package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.SummaryEvent;

/**
 * 本息分页查询
 */
public class RecordListTask extends CommonAsyncTask<Void, Void, Void> {
	/**
	 * 待查询的卡
	 */
	private UserInfo			card;
	/**
	 * 查询结果回调
	 */
	private SummaryEvent		loader;
	private int				page		 = 1;
	private int				pageSize	 = 50;
	private int				type		 = 1;
	private long				userId		 = 0;

	public RecordListTask(UserInfo card, long userId, int type, int curpage, int pageSize) {
		this.card = card;
		this.pageSize = pageSize;
		this.page = curpage;
		this.type = type;
		this.userId = userId;
		this.loader = new SummaryEvent(this.userId);
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card != null) {
			loader.bindResponse(FortuneApi2.queryTransactions(card, type, page, pageSize));
		}
		return null;
	}
}
