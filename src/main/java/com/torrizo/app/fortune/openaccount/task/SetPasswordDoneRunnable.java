/*
 * Posts SetPasswordDoneEvent with the task's account id, which it reads at run time;
 * SetPasswordTask queues this only on cancellation.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class SetPasswordDoneRunnable implements Runnable {
    final SetPasswordTask task;

    SetPasswordDoneRunnable(SetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new SetPasswordTask.SetPasswordDoneEvent(task.accountId));
    }

}
