/*
 * A process-wide handler for uncaught exceptions: init installs the single, eagerly created
 * instance as the default handler, and from then on any uncaught throwable is logged and the
 * process is ended.
 */
package com.torrizo.app;

import android.content.Context;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = new CrashHandler();
	private Context appContext;

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("Error", "" + ex.getStackTrace().toString() + " ex: " + ex.getMessage() + ex.getCause());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Call once at startup; until then, uncaught exceptions go to whatever default handler was
	 * already in place.
	 */
	public void init(Context context) {
		this.appContext = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/** 获取CrashHandler实例 */
	public static CrashHandler getInstance() {
		return instance;
	}
}
