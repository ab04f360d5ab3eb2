/*
 * Posts VerifySmsUpdateEvent with the task's account id; VerifySmsCodeTask queues this after
 * caching verify_sms_code_result.
 */
package com.torrizo.app.fortune.openaccount.task;

import de.greenrobot.event.EventBus;

class VerifySmsUpdateRunnable implements Runnable {
    final VerifySmsCodeTask task;

    VerifySmsUpdateRunnable(VerifySmsCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new VerifySmsCodeTask.VerifySmsUpdateEvent(task.accountId));
    }

}
