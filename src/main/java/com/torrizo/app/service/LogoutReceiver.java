package com.torrizo.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * On "com.torrizo.app.pre_log_out" the mail import of the user who logs out stops: the service
 * stops itself, which ends the poller and the fetcher, and its notification goes.
 */
class LogoutReceiver extends BroadcastReceiver {

	final SnatchMailStatusService service;

	LogoutReceiver(SnatchMailStatusService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(service).unregisterReceiver(this);
		service.dismissNotification(false);
	}
}
