package com.alnevio.antiharasscontacts.service;

/**
 * Runs after stopImport has cancelled the import: removes the contacts it wrote and reports the
 * clearing, then the idle state.
 */
class ImportCanceler implements Runnable {
	final ImportContactsService service;

	ImportCanceler(ImportContactsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.runImport(true, true);
	}
}
