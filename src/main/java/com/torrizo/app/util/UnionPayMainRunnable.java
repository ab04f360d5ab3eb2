/*
 * Runs on the UI thread when no bound card is found. It records the union_show_open_alert event
 * through two calls and starts UnionPayMainActivity with from_home false, using the activity held
 * by the check thread.
 */
package com.torrizo.app.util;

import android.content.Intent;

import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.activities.unionpay.UnionPayMainActivity;

class UnionPayMainRunnable implements Runnable {
    final UnionPayCheckThread checkThread;

    UnionPayMainRunnable(UnionPayCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        com.g.a.f.a(checkThread.activity,
                "union_show_open_alert");
        TCAgent.onEvent(checkThread.activity,
                "union_show_open_alert");
        Intent intent = new Intent();
        intent.setClass(checkThread.activity,
                UnionPayMainActivity.class);
        intent.putExtra("from_home",
                false);
        checkThread.activity.startActivity(intent);
    }
}
