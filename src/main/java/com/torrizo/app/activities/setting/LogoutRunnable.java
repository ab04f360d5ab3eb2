/*
 * Runnable that starts a new LogoutTask for its LockActivity each time run is called.
 */
package com.torrizo.app.activities.setting;

class LogoutRunnable implements Runnable {

	final LockActivity activity;

	LogoutRunnable(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		new LogoutTask(activity).execute(new Void[] { null });
		
	}
	
}
