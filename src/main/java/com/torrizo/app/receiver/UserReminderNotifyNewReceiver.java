package com.torrizo.app.receiver;

import android.content.Context;
import android.content.Intent;

import com.torrizo.app.ZhangdanApplication;

/**
 * The reminder alarm of LiabilityAlarmHelper, which also carries the user it was set for: shown
 * only while that user is signed in.
 */
public class UserReminderNotifyNewReceiver extends UserReminderNotifyReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String userId = intent.getStringExtra("user_id");
        String currentUserId = ZhangdanApplication.getInstance().getCurrentUserId();
        if (currentUserId == null || !currentUserId.equals(userId)) {
            return;
        }
        super.onReceive(context, intent);
    }
}
