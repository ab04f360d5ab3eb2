/*
 * Passes each mail import status to the service's handler as message 100 for SnatchStatusHandler;
 * once the service's stopped flag is set, updates are dropped instead of sent.
 */
package com.torrizo.app.service;

import android.os.Message;

import com.torrizo.app.data.model.email.MailParseStatusResult;
import com.torrizo.app.mail.task.MailImportPoller;

class MailParseResultListener implements MailImportPoller.ImportListener {
	
	final SnatchMailStatusService service;

	MailParseResultListener(SnatchMailStatusService service) {
		this.service = service;
	}

	@Override
	public void onUpdate(MailParseStatusResult resultStatus) {
		if (!service.stopped) {
			Message msg = service.handler.obtainMessage(100, resultStatus);
			service.handler.sendMessage(msg);
		}
	}
}
