/*
 * Posts BindFailedEvent with the task's account id, which it reads at run time; BindAccountTask
 * queues this on the main looper when cancelled.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class NotifyBindFailedRunnable implements Runnable {
    final BindAccountTask task;

    NotifyBindFailedRunnable(BindAccountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BindAccountTask.BindFailedEvent(task.accountId));

    }

}
