/*
 * Worker thread that syncs the stored time delta for the logger's context.
 */
package com.u51.loggerkit.core;

import com.u51.loggerkit.util.PrefsStore;

 final class StartupThread extends Thread {

	@Override
	public void run() {
		super.run();

		PrefsStore.syncDeltaTime(Logger.getInstance().context);
	}
}
