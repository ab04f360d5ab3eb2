/*
 * Forwards download progress callbacks onto the service's handler, so each update reaches the
 * notification as a ProgressUpdateTask run on that handler's thread.
 */
package com.torrizo.app.service;

import com.torrizo.app.util.DownLoader;

/**
 * 下载服务监听类.
 */
class DownloadProgressListener implements DownLoader.OnDownLoadProgressListener {
	
	final DownloadApkService service;

	DownloadProgressListener(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void onProgress(double total, double download, String path) {
		service.handler.post(new ProgressUpdateTask(this, download, total, path));
	}
	
}
