package com.alnevio.antiharasscontacts.service;

import java.util.TimerTask;

/**
 * Ticks every second while a batch of contacts is written: the progress creeps on by one, staying
 * below 99, so the screen and the notification keep moving; a cancelled import stops the ticks.
 */
class ImportFinisher extends TimerTask {
	final ImportContactsService.ImportTask task;

	ImportFinisher(ImportContactsService.ImportTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.isCancelled()) {
			cancel();
			return;
		}
		ImportContactsService service = task.getService();
		if (service.progress < 99) {
			service.progress++;
			service.sendProgress(service.progress);
		}
	}
}
