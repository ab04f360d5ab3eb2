/*
 * Runs on the UI thread after SaveShoppingListThread has stored the list. It creates a new
 * SyncTask for the current user on the activity and starts it.
 */
package com.torrizo.app.activities.unionpay;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class SyncTaskStarter implements Runnable {

    final SaveShoppingListThread task;

    SyncTaskStarter(SaveShoppingListThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The task is first stored in the activity's syncTask field, replacing any earlier one,
        // and then read back to be started.
        task.owner.parent.outer.syncTask = task.owner.parent.outer.new SyncTask(task.owner.parent.outer.userInfo.getUserId());
        UnionPayMessagerActivity.SyncTask syncTask = task.owner.parent.outer.syncTask;
        Void[] params = new Void[0];
        // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute; any other type uses
        // its own execute.
        if (!(syncTask instanceof AsyncTask)) {
            syncTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) syncTask, params);
        }
    }
}
