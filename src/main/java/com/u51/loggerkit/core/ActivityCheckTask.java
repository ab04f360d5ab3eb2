/*
 * Runs after an activity stops; when the shared activity count reaches zero, uploads logs through
 * the existing logger.
 */
package com.u51.loggerkit.core;

import android.util.Log;

/**
 * 如果所有的activity停止，启动logger上传
 * 
 */
final class ActivityCheckTask implements Runnable {
	@Override
	public void run() {
		if (Logger.activityCount.decrementAndGet() == 0) {
			Log.d("Logger", "activity count = 0, try to upload log");

			if (Logger.instance != null) {
				Logger.instance.uploadLogs();
			}
		}
	}
}
