/*
 * Sets the activity's fakeGuideVisible flag to true when run; it never sets the flag back.
 */
package com.torrizo.app.activities.detail;

class EnableFlagRunnable implements Runnable {
	final CardDetailActivity activity;

	EnableFlagRunnable(CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fakeGuideVisible = true;
	}

}
