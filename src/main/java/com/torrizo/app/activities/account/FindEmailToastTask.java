/*
 * Runnable that shows its fixed text as a toast on the find-email screen's application context
 * each time it runs.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.util.CommonMethod;

class FindEmailToastTask implements Runnable {
	final FindEmailListActivity activity;
	final String text;

	FindEmailToastTask(FindEmailListActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		CommonMethod.showToast(activity.getApplicationContext(), text);
	}
}
