/*
 * Animates the loading bar between download events. Message 1 moves progress forward every 50 ms,
 * always staying below the current target, and message 2 finishes the activity.
 */
package com.torrizo.app.activities.account;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingActivity activity;

    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // With maxProgress 10000 the step is 20 and the floor is 100; if counter is 500, progress
        // that reaches 500 is pulled back to 480. A maxProgress below 500 gives a step of 0.
        int delt = activity.maxProgress / 500;
        if (msg.what == 1) {
            if (activity.progress < activity.maxProgress / 100) {
                activity.progress = activity.maxProgress / 100;
            }
            activity.progress += delt;
            if (activity.progress >= activity.counter) {
                activity.progress = activity.counter - delt;
            }

            activity.updateProgress(activity.progress);
            sendEmptyMessageDelayed(1, 50);
        } else if (msg.what == 2) {
            activity.finish();
        }
    }
}
