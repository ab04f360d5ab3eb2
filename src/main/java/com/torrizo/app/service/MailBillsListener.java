/*
 * Passes fetched mail bills to the service's handler as message 101, which SnatchStatusHandler
 * turns into a broadcast; results that arrive after the service's stopped flag is set are dropped.
 */
package com.torrizo.app.service;

import android.os.Message;

import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.mail.task.MailBillFetcher;

import java.util.List;

class MailBillsListener implements MailBillFetcher.BillListener{
	final SnatchMailStatusService service;

	MailBillsListener(SnatchMailStatusService service) {
		this.service = service;
	}

	@Override
	public void onBillsLoaded(List<MailBillInfo> allBills) {
		if (!service.stopped) {
			Message msg = service.handler.obtainMessage(101, allBills);
			service.handler.sendMessage(msg);
		}
	}
}
