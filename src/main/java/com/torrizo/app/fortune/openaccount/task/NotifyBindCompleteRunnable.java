/*
 * Posts BindCompleteEvent with the task's account id, which it reads at run time; BindAccountTask
 * queues this after updating bind_result.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class NotifyBindCompleteRunnable implements Runnable {
    final BindAccountTask task;

    NotifyBindCompleteRunnable(BindAccountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BindAccountTask.BindCompleteEvent(task.accountId));
    }

}
