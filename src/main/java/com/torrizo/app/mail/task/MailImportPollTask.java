/*
 * TimerTask that forwards each scheduled run to MailImportPoller.poll() on the timer's thread.
 */
package com.torrizo.app.mail.task;

import java.util.TimerTask;

class MailImportPollTask extends TimerTask {

    final MailImportPoller owner;

    MailImportPollTask(MailImportPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.poll();
    }
}
