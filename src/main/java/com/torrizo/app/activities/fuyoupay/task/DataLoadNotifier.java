/*
 * Runnable that DataLoadThread posts to its handler to hand the loaded lists to the loader's
 * callback on the handler's thread.
 */
package com.torrizo.app.activities.fuyoupay.task;

import java.util.List;

class DataLoadNotifier implements Runnable {

	final List pups;
	final List records;
	final DataLoadThread loader;

	DataLoadNotifier(DataLoadThread loader, List pups, List records) {
		this.loader = loader;
		this.pups = pups;
		this.records = records;
	}

	@Override
	public void run() {
		// The callback is read when this runs, not when it was posted, so a callback set or
		// cleared in the meantime is respected.
		if(loader.callback != null) {
			loader.callback.onDataLoaded(loader.mode, pups, records);
		}
	}
}
