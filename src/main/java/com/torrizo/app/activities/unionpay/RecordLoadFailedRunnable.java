/*
 * RecordQueryThread posts this to the UI thread when a record query fails, so onLoadFailed runs
 * there.
 */
package com.torrizo.app.activities.unionpay;

class RecordLoadFailedRunnable implements Runnable {

    final RecordQueryThread task;

    RecordLoadFailedRunnable(RecordQueryThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onLoadFailed();
    }

}
