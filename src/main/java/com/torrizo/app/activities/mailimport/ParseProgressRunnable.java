/*
 * Posted with a progress value, and the status result that produced it, to update the status
 * screen.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.data.model.email.MailParseStatusResult;

class ParseProgressRunnable implements Runnable {
    final MailParseStatusActivity activity;
    final int progress;
    final MailParseStatusResult result;

    ParseProgressRunnable(MailParseStatusActivity activity, int progress, MailParseStatusResult result) {
        this.activity = activity;
        this.progress = progress;
        this.result = result;
    }

    @Override
    public void run() {
        activity.updateProgress(activity.message, progress);
        // From 80 on, lastProgress resets to 0 in two cases. One is when the result reports a
        // crawl count of 0 with collect state 1. The other is when progress reaches 100, which
        // also shows the completion message at 100.
        if (progress >= 80) {
            if (result.getCrawCount() == 0 && result.getCollectState() == 1) {
                activity.lastProgress = 0.0F;
            } else if (progress >= 100) {
                activity.updateProgress("收取完成", 100);
                activity.lastProgress = 0.0F;
            }
        }
    }
}
