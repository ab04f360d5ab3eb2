/*
 * Runs on the UI thread when some card still awaits authorization and transactions exist. It
 * starts UnionPayMessagerActivity from the activity held by the check thread.
 */
package com.torrizo.app.util;

import android.content.Intent;

import com.torrizo.app.activities.unionpay.UnionPayMessagerActivity;

class UnionPayMessagerRunnable implements Runnable {
    final UnionPayCheckThread checkThread;

    UnionPayMessagerRunnable(UnionPayCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        Intent intent = new Intent(checkThread.activity,
                UnionPayMessagerActivity.class);
        checkThread.activity.startActivity(intent);
    }
}
