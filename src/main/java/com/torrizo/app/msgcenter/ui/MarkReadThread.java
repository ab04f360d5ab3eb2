/*
 * Loads every stored hot news item on a background thread, stamps each with the current time
 * formatted to the second, marks it enabled, and saves the whole list back. When nothing is stored
 * it returns without writing.
 */
package com.torrizo.app.msgcenter.ui;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.util.DateUtils;

import java.util.List;

class MarkReadThread extends Thread {
	final MsgCenterActivity activity;
	MarkReadThread(MsgCenterActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		List<HotNew> hotNews = HotNewDao.getHotNews(ZhangdanApplication.getInstance());
		if(hotNews == null || hotNews.size() == 0){
			return ;
		}
		for(HotNew n : hotNews){
			n.setTimestamp(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat));
			n.setEnabled(true);
		}
		
		HotNewDao.saveHotNews(ZhangdanApplication.getInstance(), hotNews);
	}
}
