/*
 * Posts VerifySmsDoneEvent with the task's account id, which it reads at run time;
 * VerifySmsCodeTask queues this only on cancellation.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class VerifySmsDoneRunnable implements Runnable {
    final VerifySmsCodeTask task;

    VerifySmsDoneRunnable(VerifySmsCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new VerifySmsCodeTask.VerifySmsDoneEvent(task.accountId));
    }

}
