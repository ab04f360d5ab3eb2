/*
 * Thread body for DownLoader; it reads mUrl when the thread runs and passes it to downLoad.
 */
package com.torrizo.app.util;

class DownLoadRunnable implements Runnable {

	final DownLoader downLoader;

	DownLoadRunnable(DownLoader downLoader) {
		this.downLoader = downLoader;
	}

	@Override
	public void run() {
		downLoader.downLoad(downLoader.mUrl);
	}
}
