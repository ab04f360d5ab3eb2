/*
 * Calls finish on the WeiboResponseActivity it was created with when run.
 */
package com.torrizo.app.share;

class FinishWeiboResponseRunnable implements Runnable {
    final WeiboResponseActivity activity;

    FinishWeiboResponseRunnable(WeiboResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
