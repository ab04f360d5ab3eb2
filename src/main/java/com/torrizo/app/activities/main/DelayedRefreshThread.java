/*
 * Waits five seconds on a background thread. Then, if the fragment still has an activity and is
 * not detached, it posts RefreshRunnable to the UI thread.
 */
package com.torrizo.app.activities.main;

class DelayedRefreshThread extends Thread {

	@Override
	public void run() {
		try {
			sleep(5000L);
			if (holder.fragment.getActivity() != null
					&& !holder.fragment.isDetached())
				holder.fragment.getActivity().runOnUiThread(
						new RefreshRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	final DelayedRefreshHolder holder;

	DelayedRefreshThread(DelayedRefreshHolder holder) {
		this.holder = holder;
	}
}
