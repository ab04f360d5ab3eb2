/*
 * A Runnable that calls weiboShareApi.b with the host activity, the share extras and a
 * QQShareListener bound to this task. The listener reaches the WebAdvertiseActivity through the
 * task.
 */
package com.torrizo.app.activities.advertise;

import android.app.Activity;
import android.os.Bundle;

class ShareTask implements Runnable {
    final WebAdvertiseActivity activity;
    final Bundle extras;
    final Activity hostActivity;

    ShareTask(WebAdvertiseActivity activity, Activity hostActivity, Bundle extras) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.extras = extras;
    }

    @Override
    public void run() {
        this.activity.weiboShareApi.b(hostActivity, this.extras, new QQShareListener(this));
    }
}
