/*
 * Runs after a successful share. It shows the success toast, then starts AdvertiseResultService
 * with the user, activity, token and share channel, so the result is handled in the service.
 */
package com.torrizo.app.activities.advertise;

import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.service.AdvertiseResultService;
import com.torrizo.app.util.CommonMethod;

class AdvertiseResultTask implements Runnable {
    final WebAdvertiseActivity activity;
    final String channel;

    AdvertiseResultTask(WebAdvertiseActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        CommonMethod.showToastRes(activity.getApplicationContext(), R.string.share_success);
        Intent intent = new Intent();
        intent.setClass(activity, AdvertiseResultService.class);
        // userId, actId and token are read from the activity when the task runs, not when it is
        // built, so it picks up any values set in between.
        intent.putExtra("user_id", activity.userId);
        intent.putExtra("act_id", activity.actId);
        intent.putExtra("token", activity.token);
        intent.putExtra("channel", channel);
        activity.startService(intent);
    }
}
