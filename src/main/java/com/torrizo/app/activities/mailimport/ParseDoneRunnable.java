/*
 * Posted to set the parse status screen to 100 with the completion message.
 */
package com.torrizo.app.activities.mailimport;

class ParseDoneRunnable implements Runnable {
    final MailParseStatusActivity activity;

    ParseDoneRunnable(MailParseStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress("收取完成", 100);
    }
}
