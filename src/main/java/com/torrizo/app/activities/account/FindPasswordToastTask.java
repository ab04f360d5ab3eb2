/*
 * Runnable that shows its fixed text as a toast on the find-password screen's application context
 * each time it runs.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.util.CommonMethod;

class FindPasswordToastTask implements Runnable {
	final FindPasswrodActivity activity;
	final String text;

	FindPasswordToastTask(FindPasswrodActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		CommonMethod.showToast(activity.getApplicationContext(), text);
	}
}
