/*
 * Writes each event as one formatted line to a log file in the external app log directory, or in
 * internal files when that is unavailable, and stamps each line with a persisted, incrementing log
 * id. Resolving the log file records the current time in time.txt beside it. Logger.uploadLogs
 * reads that time back to name the file. close forgets the file, so the next open resolves it
 * again and writes a new start time.
 */
package com.u51.loggerkit.core.appender;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.u51.loggerkit.util.PrefsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class FileAppender extends BaseAppender {
	/**
	 * Copied into fileName when each appender is constructed, so Config.init must set it before
	 * Logger creates its appender.
	 */
	public static String defaultFileName = "log.txt";

	private File logFile = null;
	private File timeFile = null;
	private PrintWriter writer = null;
	private int logCount = 0;
	private String fileName = defaultFileName;

	private Context context;

	public FileAppender(Context context) {
		this.context = context;
	}

	@Override
	public synchronized void open() throws IOException {
		File logFile = getLogFile();
		started = false;

		if (logFile != null) {
			logCount = 0;
			if (!logFile.exists()) {
				if (!logFile.createNewFile()) {
					Log.e("FileAppender", "Unable to create new log file "
							+ fileName);
				}
			}

			FileOutputStream fos = new FileOutputStream(logFile, true);

			if (fos != null) {
				writer = new PrintWriter(fos);
				started = true;
			}
		}
	}

	@Override
	public synchronized void close() throws IOException {
		if (writer != null) {
			writer.close();
		}

		// Forgetting the file makes the next getLogFile resolve it again and rewrite time.txt.
		logFile = null;
		started = false;
		logCount = 0;
	}

	@Override
	public void append(String pkg, String platformVersion, String type,
			String subject, String versionName, long timeStamp,
			double latitude, double longitude, String sourcePage,
			String targetPage, int orderBy, long duration, String content) {
		if (started && writer != null && formatter != null) {

			long logId = PrefsStore.getLogId(context);
			long deltaTime = PrefsStore.getDeltaTime(context);

			String tmp = formatter.build(logId, pkg, platformVersion, type,
					subject, versionName, timeStamp, latitude, longitude,
					sourcePage, targetPage, orderBy, duration, content,
					deltaTime);
			writer.println(tmp);
			// Flushed per line so the length that uploadLogs checks includes it.
			writer.flush();

			// 持久化log id
			PrefsStore.saveLogId(context, logId + 1);

			logCount++;
		} else {
			Log.e("FileAppender", "log not printed, please check");
		}
	}

	@Override
	public int getLogCount() {
		return logCount;
	}

	public File getTimeFile() {
		if (timeFile == null) {
			// 获取文件夹
			File timeDir = getLogDirectory();

			if (timeDir != null) {
				timeFile = new File(timeDir, "time.txt");
			}

			if (timeFile == null) {
				Log.e("FileAppender", "Unable to open log file from external storage");
			} else {
				Log.d("FileAppender", "create log file : " + timeFile.getAbsolutePath());
			}
		}

		return timeFile;
	}

	public File getLogFile() {
		if (logFile == null) {
			File logDir = getLogDirectory();

			if (logDir != null) {
				logFile = new File(logDir, fileName);

				// Each time a new file object is resolved, the current time overwrites time.txt
				// and marks when this log began.
				writeTimeToFile(System.currentTimeMillis() + "");
			}

			if (logFile == null) {
				Log.e("FileAppender", "Unable to open log file from external storage");
			} else {
				Log.d("FileAppender", "create log file : " + logFile.getAbsolutePath());
			}
		}

		return logFile;
	}

	/**
	 * Returns the number stored in time.txt, or the current time when the file is missing or does
	 * not hold a number.
	 */
	public long readTimeFromFile() {

		long time = System.currentTimeMillis();

		timeFile = getTimeFile();

		try {

			FileInputStream fin = new FileInputStream(timeFile);
			int length = fin.available();

			byte[] buffer = new byte[length];
			fin.read(buffer);
			fin.close();

			String res = new String(buffer);

			time = Long.parseLong(res);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return time;
	}

	public void writeTimeToFile(String content) {
		if (timeFile == null) {
			timeFile = getTimeFile();
		}

		try {
			FileOutputStream fos = new FileOutputStream(timeFile);
			fos.write(content.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the external log directory when storage is mounted and that directory exists or can be
	 * created; otherwise uses the internal files directory.
	 */
	public File getLogDirectory() {
		File dir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir = getExternalLogDirectory();
		}

		if (dir == null) {
			dir = context.getFilesDir();
		}

		return dir;
	}

	public File getExternalLogDirectory() {

		File file = context.getExternalFilesDir("log");

		if (file != null && !file.exists()) {
			if (!file.mkdirs()) {
				Log.e("FileAppender", "getExternalStorageDirectory(): mkdirs fiiled "
								+ file);
				file = null;
			}
		}

		return file;
	}

	/**
	 * Unhealthy only after an open whose file is now missing or has been forgotten; before open it
	 * counts as healthy.
	 */
	@Override
	public boolean isHealthy() {
		if (started) {
			if (logFile == null) {
				return false;
			} else if (!logFile.exists()) {
				Log.e("FileAppender", "The log file was deleted by unknown reason.");
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
}
