/*
 * Receives network error messages from DownLoader and posts a DownloadTitleTask on the service's
 * handler, which shows the message as the notification title.
 */
package com.torrizo.app.service;

import com.torrizo.app.util.DownLoader;

/**
 * 下载APK的状态监听.
 */
class DownloadStatusListener implements DownLoader.OnNetworkErrorListener {

	final DownloadApkService service;

	DownloadStatusListener(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void onError(String errMsg) {
		service.handler.post(new DownloadTitleTask(this, errMsg));
	}
	
}
