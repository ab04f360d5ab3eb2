/*
 * Static singleton entry point for logging. init fills Config and device info before creating the
 * instance, and activity start and stop callbacks keep a shared count of running activities.
 * Events go to a file appender that opens lazily on the first event after creation or close. When
 * the file exceeds 1000 lines, or no activity has been running for five seconds, uploadLogs
 * renames the file, closes the appender and uploads the directory on a new thread.
 */
package com.u51.loggerkit.core;

import android.content.Context;
import android.os.Handler;

import com.u51.loggerkit.core.appender.Appender;
import com.u51.loggerkit.core.appender.FileAppender;
import com.u51.loggerkit.util.DeviceInfo;
import com.u51.loggerkit.util.LogUploader;
import com.u51.loggerkit.util.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.ssl.AbstractVerifier;

public class Logger {
	static Logger instance;
	Context context;

	private Appender appender;

	/**
	 * Incremented by onActivityStarted and decremented by ActivityCheckTask.
	 */
	static AtomicInteger activityCount = new AtomicInteger(0);

	private String versionName;
	private long startTime;
	private static Handler handler = new Handler();

	public static void init(Context context, AbstractVerifier verifier,
			LogOptions options) {

		Config.init(context, verifier, options);
		DeviceInfo.collect(context);

		instance = new Logger(context);
	}

	public static Logger getInstance() {
		return instance;
	}

	/**
	 * Needs init to have run, because it dereferences instance; a start from zero launches
	 * StartupThread and refreshes the session.
	 */
	public static void onActivityStarted() {
		// 程序启动线程

		if (activityCount.get() == 0) {
			StartupThread t = new StartupThread();
			t.start();

			SessionManager.refreshSession(getInstance().context);
		}

		activityCount.incrementAndGet();

		// appender异常时关闭，下次记录时重新打开
		if (!instance.isAppenderReady()) {
			try {
				instance.closeAppender();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

	}

	private static Runnable activityCheckTask = new ActivityCheckTask();

	public static void onActivityStopped() {
		// The count drops only when the task runs five seconds later, so a start in between raises
		// it first and the decrement never reaches zero.
		handler.postDelayed(activityCheckTask, 5000);
	}

	/**
	 * True until logEvent opens the appender; closeAppender sets it again so the next event
	 * reopens the file.
	 */
	private boolean pendingInit = true;

	private Logger(Context context) {
		this.context = context;
		this.appender = new FileAppender(context.getApplicationContext());
		this.versionName = Config.versionName;
		this.startTime = System.currentTimeMillis();
	}

	public void logWithLocation(String pkg, String type, String subject,
			double latitude, double longitude) {
		Config.latitude = latitude;
		Config.longitude = longitude;
		logEvent(pkg, type, subject, System.currentTimeMillis(),
				Config.latitude, Config.longitude, null, null, 0, 0, null);
	}

	public synchronized void logEvent(String pkg, String type, String subject,
			long timeStamp, double latitude, double longitude, String page,
			String source, int orderBy, long duration, String content) {
		try {
			// lazy init
			if (pendingInit) {
				try {
					this.openAppender();

				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cleared even when opening fails, so there is no retry until closeAppender;
				// append then only logs an error.
				pendingInit = false;
			}

			String platformVersion = Config.appId;

			this.appender.append(pkg, platformVersion, type, subject,
					Config.versionName, timeStamp, latitude, longitude, page, source,
					orderBy, duration, content);

			// Example: the 1001st line since opening gives a count of 1001 and triggers an upload;
			// with no network, uploadLogs returns early and each later event tries again.
			if (appender.getLogCount() > 1000) {
				this.uploadLogs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void openAppender() throws IOException {
		appender.open();
	}

	public synchronized void closeAppender() throws IOException {
		appender.close();
		this.pendingInit = true;
	}

	public synchronized boolean isAppenderReady() {
		return appender.isHealthy();
	}

	/**
	 * Returns early without a network. A non-empty log file is renamed using the start time from
	 * time.txt, and closing the appender makes the next event begin a new file.
	 */
	public synchronized void uploadLogs() {

		if (!Config.isNetworkAvailable(context))
			return;

		if (appender != null && appender instanceof FileAppender) {

			FileAppender fileAppender = (FileAppender) appender;
			File logFile = fileAppender.getLogFile();
			File logDir = fileAppender.getLogDirectory();

			if (logFile != null && logFile.exists() && logFile.length() > 0
					&& logDir != null) {
				logFile.renameTo(new File(logDir, LogUploader
						.buildFileName(fileAppender.readTimeFromFile()
								+ "")));

				try {
					closeAppender();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			// Started whether or not a rename happened, so earlier renamed files in the directory
			// are also picked up.
			Thread thread = new Thread(new UploadRunnable(this, logDir));
			thread.start();
		}
	}
}
