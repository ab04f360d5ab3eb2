/*
 * Runs on the download service's handler and turns one progress callback into a notification
 * update, then installs the APK once the download is complete.
 */
package com.torrizo.app.service;

import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;

class ProgressUpdateTask implements Runnable {
	
	final DownloadProgressListener listener;
	final double downloaded;
	final double total;
	final String apkPath;
	

	ProgressUpdateTask(DownloadProgressListener listener, double downloaded, double total, String apkPath) {
		this.listener = listener;
		this.downloaded = downloaded;
		this.total = total;
		this.apkPath = apkPath;
	}

	@Override
	public void run() {
		DownloadApkService n = listener.service;
	    // Percentage as a double, e.g. 512 of 2048 bytes gives 25.0; the bar gets (int) p, so 99.9
	    // is truncated to 99.
	    double p = downloaded / total *100;
		n.notificationBuilder.setContentTitle(
			n.getString(R.string.version_update_notifytion_progress, 
					n.decimalFormat.format(p), "%"));
		n.notificationBuilder.setProgress(100, (int) p, false);
		n.notificationManager.notify(R.drawable.icon_receiver, 
				n.notificationBuilder.build());
		// Only when the full size has arrived: retitle the notification, start the install,
		// remember the APK path, then remove the notification.
		if (total == downloaded) {
			n.notificationBuilder.setContentTitle("下载完成,准备安装!");
			n.notificationManager.notify(R.drawable.icon_receiver, 
					n.notificationBuilder.build());
			CommonMethod.installApk(n.getApplicationContext(), apkPath);	
			AppPreferences.setVersionUpdatePath(n.getApplicationContext(), apkPath);
			n.notificationManager.cancel(R.drawable.icon_receiver);

		}
	}
	}
