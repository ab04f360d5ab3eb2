/*
 * Runs on the thread started by Logger.uploadLogs and passes the log directory, held in file, to
 * LogUploader; failures are printed and dropped.
 */
package com.u51.loggerkit.core;

import com.u51.loggerkit.util.LogUploader;

import java.io.File;

 class UploadRunnable implements Runnable {
	final Logger logger;
	final File file;

	UploadRunnable(Logger logger, File dir) {
		this.logger = logger;
		this.file = dir;
	}

	@Override
	public void run() {
		try {
			LogUploader.uploadEncodedLogs(logger.context, file, "tmp.gzip", "0");
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
