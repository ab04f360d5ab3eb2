/*
 * Posted to jump the parse status screen to 100 with the completion message.
 */
package com.torrizo.app.activities.mailimport;

class ParseFinishRunnable implements Runnable {
    final MailParseStatusActivity activity;

    ParseFinishRunnable(MailParseStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress("收取完成", 100);
    }
}
