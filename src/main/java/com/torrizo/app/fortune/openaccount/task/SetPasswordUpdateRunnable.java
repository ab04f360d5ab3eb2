/*
 * Posts SetPasswordUpdateEvent with the task's account id; SetPasswordTask queues this after
 * caching a finished request's result.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class SetPasswordUpdateRunnable implements Runnable {
    final SetPasswordTask task;

    SetPasswordUpdateRunnable(SetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new SetPasswordTask.SetPasswordUpdateEvent(task.accountId));
    }

}
