/*
 * TimerTask that forwards each scheduled run to MailStatusTask.poll() on the timer's background
 * thread.
 */
package com.torrizo.app.mail.task;

import java.util.TimerTask;

class MailStatusPollTask extends TimerTask {

    final MailStatusTask owner;

    MailStatusPollTask(MailStatusTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.poll();
    }
}
