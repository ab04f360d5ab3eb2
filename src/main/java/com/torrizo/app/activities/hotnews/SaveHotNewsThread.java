/*
 * Background thread that writes the activity's unread items, already stamped as read by the
 * listener, to the database through HotNewDao.
 */
package com.torrizo.app.activities.hotnews;

import com.torrizo.app.data.db.dao.HotNewDao;

class SaveHotNewsThread extends Thread {
		final MarkAllReadClickListener listener;

		SaveHotNewsThread(MarkAllReadClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			HotNewDao.saveHotNews(listener.activity.getApplicationContext(), listener.activity.unreadHotNews);
		}
	}
