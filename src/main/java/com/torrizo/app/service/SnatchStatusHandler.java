/*
 * Handles the mail import service's messages on the main looper. Message 100 carries a parse
 * status from MailParseResultListener, and message 101 carries the bill list from
 * MailBillsListener. Status updates are broadcast locally while import continues. A finished
 * status starts a MailBillFetcher whose callback (parseListener) leads to message 101, which
 * broadcasts the bills and updates the notification.
 */
package com.torrizo.app.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.data.model.email.MailParseStatusResult;
import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.mail.task.MailBillFetcher;

import java.util.ArrayList;

class SnatchStatusHandler extends Handler {
	final SnatchMailStatusService service;

	SnatchStatusHandler(SnatchMailStatusService service, Looper getMainLooper) {
		super(getMainLooper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			MailParseStatusResult resultStatus = (MailParseStatusResult) msg.obj;
			if (resultStatus != null) {
				// Any non-zero code or a collect state other than 1 counts as still snatching;
				// only code 0 with state 1 moves on to fetching bills.
				if (resultStatus.getCode() != 0 || resultStatus.getCollectState() != 1) {
					service.status = SnatchMailStatusService.SnatchStatus.SNATCHING;
					Intent intent = new Intent();
					intent.setAction("com.torrizo.app.activities.mailimport,MailParseStatusActivity.update");
					intent.putExtra("MailParseStatusResult", resultStatus);
					LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
					service.setResultIntent(intent);
				} else {
					service.status = SnatchMailStatusService.SnatchStatus.FINISH;
					// 还要继续获取账单记录
					service.parser = new MailBillFetcher(service);
					service.parser.setCallback(service.parseListener);
					// An empty string is passed as the fourth argument, alongside the user id,
					// token, sid and email key stored on the service.
					service.parser.fetchBills(
							service.userId,
							service.userToken,
							service.sid,
							"",
							service.emailKey);
				}
			}
			break;
		case 101:
			@SuppressWarnings("unchecked")
			ArrayList<MailBillInfo> mailBills = (ArrayList<MailBillInfo>) msg.obj;			
			Intent intent = new Intent();
			intent.setAction("com.torrizo.app.activities.mailimport,MailParseStatusActivity.bill");
			intent.putParcelableArrayListExtra("MailParseBillsResult", mailBills);
			LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
			service.showNotification(true);
			service.setResultIntent(intent);
			service.dismissNotification(false);
			break;
		}
	}
}
