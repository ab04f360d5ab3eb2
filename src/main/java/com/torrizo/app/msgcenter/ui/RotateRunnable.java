/*
 * Runs on the UI thread for each timer tick and moves the banner pager to the tick value modulo
 * the page count it was given, reading tick when it runs rather than when it was posted.
 */
package com.torrizo.app.msgcenter.ui;

class RotateRunnable implements Runnable {
	final RotateTask rotateTask;
	final int pageIndex;
	RotateRunnable(RotateTask rotateTask,int pageIndex){
		this.rotateTask = rotateTask;
		this.pageIndex = pageIndex;
	}
	@Override
	public void run() {
		rotateTask.owner.bannerPager.setCurrentItem(rotateTask.tick % pageIndex);
	}
}
