package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.event.RecordListEvent;
import com.torrizo.app.fortune.response.ItemListResponse;

/**
 * 分页查询本息或者逾期记录
 */
public class RecordPageTask extends CommonAsyncTask<Void, Void, Void> {
	/**
	 * 待查询的卡
	 */
	private UserInfo			card;
	private int					page		 = 1;
	private int					pageSize	 = 50;
	private int					type		 = 1;
	private long				userId		 = 0;

	public RecordPageTask(UserInfo card, long userId, int type, int curpage, int pageSize) {
		this.card = card;
		this.pageSize = pageSize;
		this.page = curpage;
		this.type = type;
		this.userId = userId;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (card != null) {
			ItemListResponse response = FortuneApi2.queryRecords(card, type, page, pageSize);
			RecordListEvent recordLoader = new RecordListEvent(userId);
			recordLoader.bindResponse(response, type);
		}

		return null;
	}
}
