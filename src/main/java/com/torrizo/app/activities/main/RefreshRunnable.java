/*
 * UI-thread task posted by DelayedRefreshThread after its delay; it fades out the fragment's
 * floating text.
 */
package com.torrizo.app.activities.main;

class RefreshRunnable implements Runnable {

	@Override
	public void run() {
		thread.holder.fragment.fadeOutFloatText();
	}

	final DelayedRefreshThread thread;

	RefreshRunnable(DelayedRefreshThread thread) {
		this.thread = thread;
	}
}
