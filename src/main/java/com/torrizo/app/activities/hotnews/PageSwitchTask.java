/*
 * Runs on the UI thread and moves the activity's pager to the scroll task's current counter modulo
 * the page count.
 */
package com.torrizo.app.activities.hotnews;

class PageSwitchTask implements Runnable {
	final BannerAutoScrollTask task;
	final int page;

	PageSwitchTask(BannerAutoScrollTask task, int page){
		this.task = task;
		this.page = page;
	}
	
	@Override
	public void run() {
		task.activity.viewPager.setCurrentItem(task.count % page);
	}
}
