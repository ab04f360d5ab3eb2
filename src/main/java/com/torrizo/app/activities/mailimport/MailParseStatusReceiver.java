/*
 * Receives the broadcasts that drive the parse status screen and routes each by action. A status
 * update is unpacked from the extras and passed to handleMailStatus. A bill list sets forceStop
 * and is handed to showBills. A pre-logout action stops the status service if it is running.
 * Intents without an action, and unknown actions, are ignored.
 */
package com.torrizo.app.activities.mailimport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.app.data.model.email.MailParseStatusResult;
import com.torrizo.app.service.SnatchMailStatusService;

import java.util.ArrayList;

class MailParseStatusReceiver extends BroadcastReceiver {
    final MailParseStatusActivity activity;

    MailParseStatusReceiver(MailParseStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals("com.torrizo.app.activities.mailimport,MailParseStatusActivity.update")) {
            // 更新进度
            MailParseStatusResult result = null;
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                // A missing or differently keyed extra leaves result null, and the update is
                // dropped.
                result = (MailParseStatusResult) bundle.get("MailParseStatusResult");
            }

            if (result != null) {
                activity.handleMailStatus(result);
            }
        } else if (intent.getAction().equals("com.torrizo.app.activities.mailimport,MailParseStatusActivity.bill")) {
            // forceStop is set before the extras check, so it is set even when no bill list
            // arrives.
            activity.forceStop = true;
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                // If the key is absent the list is null, and showBills receives it as is.
                ArrayList list = bundle.getParcelableArrayList("MailParseBillsResult");
                activity.showBills(list);
            }
        } else if (intent.getAction().equals("com.torrizo.app.pre_log_out")) {
            // The service instance is checked first because the service may not be running.
            if (SnatchMailStatusService.getInstance() == null) {
                return;
            }

            SnatchMailStatusService.getInstance().stopSelf();
        }
    }
}
