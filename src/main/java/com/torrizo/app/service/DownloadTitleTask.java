/*
 * Shows a download error as the notification title, reusing the service's builder and the same
 * notification id as ProgressUpdateTask, so it replaces that notification.
 */
package com.torrizo.app.service;

import com.torrizo.app.R;

class DownloadTitleTask implements Runnable {
	
	final DownloadStatusListener listener;
	final String title;

	DownloadTitleTask(DownloadStatusListener listener, String errorMessage) {
		this.listener = listener;
		this.title = errorMessage;
	}

	@Override
	public void run() {
		listener.service.notificationBuilder.setContentTitle(title);
		listener.service.notificationManager.notify(R.drawable.icon_receiver, 
				listener.service.notificationBuilder.build());
	}
}
