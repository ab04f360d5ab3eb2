/*
 * Background thread started by a list row click: it stamps the clicked item with the current time,
 * enables it, saves it alone through HotNewDao, and then posts NotifyAdapterRunnable on the
 * adapter's Activity so the row is redrawn on the UI thread.
 */
package com.torrizo.app.activities.hotnews.adapter;

import android.app.Activity;

import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

class SaveItemClickThread extends Thread {
		final HotNewListAdapter.ItemClickListener clickListener;
		
		final Activity activity;

		SaveItemClickThread(HotNewListAdapter.ItemClickListener clickListener, Activity activity){
			super();
			this.clickListener = clickListener;
			this.activity = activity;
		}
		
		@Override
		public void run() {
			List<HotNew> tempHotNews = new ArrayList<HotNew>();
			clickListener.hotNew.setTimestamp(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat));
			clickListener.hotNew.setEnabled(true);
			tempHotNews.add(clickListener.hotNew);
			// The cast of the adapter's context to Activity after this save relies on
			// ItemClickListener having checked instanceof Activity before starting the thread.
			HotNewDao.saveHotNews(activity, tempHotNews);
			((Activity)clickListener.adapter.context).runOnUiThread(new NotifyAdapterRunnable(this));
		}
		
	}
