package com.alnevio.antiharasscontacts.service;

import com.alnevio.antiharasscontacts.a.b.ImportStateStore;

/**
 * Removes what an earlier import left half done (stopped, or its process ended); the contacts of a
 * finished import stay.
 */
class ContactsCleanup implements Runnable {
	final ImportContactsService service;

	ContactsCleanup(ImportContactsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (ImportContactsService.runningTasks.size() == 0
				&& !ImportStateStore.isImportSuccess(service.getApplicationContext())) {
			service.runImport(true, false);
		}
	}
}
