/*
 * Runnable that starts the me fragment's background tasks, reaching the fragment through the
 * refresh thread handler.
 */
package com.torrizo.app.activities.main;

class MeRefreshRunnable implements Runnable {

	final MeFragment.UserInfoRefreshThread handler;

	MeRefreshRunnable(MeFragment.UserInfoRefreshThread handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.startBackgroundTasks();
	}
}
