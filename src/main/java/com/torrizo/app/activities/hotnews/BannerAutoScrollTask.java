/*
 * Runs on a timer thread, advancing a shared counter and posting a PageSwitchTask to the UI thread
 * so the activity's pager shows the counter modulo (news count plus one).
 */
package com.torrizo.app.activities.hotnews;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
		final HotNewActivity activity;

		BannerAutoScrollTask(HotNewActivity activity){
			this.activity = activity;
		}
		int count = 0;
		@Override
		public void run() {
			if(activity.viewPager!=null&&activity.hotNews!=null&&activity.hotNews.size()>0){
				final int page = activity.hotNews.size()+1;
				// Resetting at a multiple of page keeps count bounded without changing count %
				// page; with 3 items, page is 4 and positions cycle 1, 2, 3, 0.
				if(count==page*10000){
					count = 0;
				}
				count +=1;
				activity.runOnUiThread(new PageSwitchTask(this,page));
			}
		}
		
	}
