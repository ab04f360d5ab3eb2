package com.torrizo.app.activities;

/**
 * Checks a main tab's radio button (posted, so the switch runs after the current event).
 */
class CheckTabRunnable implements Runnable {
	final MainFragmentActivity activity;
	final int tabId;

	CheckTabRunnable(MainFragmentActivity activity, int tabId) {
		this.activity = activity;
		this.tabId = tabId;
	}

	@Override
	public void run() {
		if (activity.tabRadioGroup != null) {
			activity.tabRadioGroup.check(tabId);
		}
	}
}
