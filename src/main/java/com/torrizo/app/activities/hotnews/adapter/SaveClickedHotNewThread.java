/*
 * Background thread started by a banner image click: it stamps that item with the current time,
 * enables it, and saves it alone through HotNewDao, with no adapter refresh afterwards.
 */
package com.torrizo.app.activities.hotnews.adapter;

import android.app.Activity;

import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

class SaveClickedHotNewThread extends Thread {
		
		final HotNewPagerAdapter.ImageClickListener clickListener;
		final Activity activity;

		SaveClickedHotNewThread(HotNewPagerAdapter.ImageClickListener clickListener, Activity activity){
			this.clickListener = clickListener;
			this.activity = activity;
		}
		
		@Override
		public void run() {
			// The save call takes a list, so the single clicked item is wrapped in a new one.
			List<HotNew> tempHotNews = new ArrayList<HotNew>();
			clickListener.hotNew.setTimestamp(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat));
			clickListener.hotNew.setEnabled(true);
			tempHotNews.add(clickListener.hotNew);
			HotNewDao.saveHotNews(activity, tempHotNews);
		}
		
	}
