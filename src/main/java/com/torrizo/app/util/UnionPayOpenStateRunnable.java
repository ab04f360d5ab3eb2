/*
 * Runs on the UI thread when every bound card is authorized or no transactions exist. It starts
 * UnionPayOpenStateActivity from the check thread's activity.
 */
package com.torrizo.app.util;

import android.content.Intent;

import com.torrizo.app.activities.unionpay.UnionPayOpenStateActivity;

class UnionPayOpenStateRunnable implements Runnable {
    final UnionPayCheckThread checkThread;

    UnionPayOpenStateRunnable(UnionPayCheckThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void run() {
        Intent intent = new Intent(checkThread.activity,
                UnionPayOpenStateActivity.class);
        checkThread.activity
                .startActivity(intent);
    }
}
