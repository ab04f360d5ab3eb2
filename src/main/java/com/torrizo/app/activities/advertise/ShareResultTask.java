/*
 * Uploads one share result through InviteSmsApi. It uses the activity's userId and token as they
 * are when the task runs on the handler.
 */
package com.torrizo.app.activities.advertise;

import com.torrizo.app.api.InviteSmsApi;

class ShareResultTask implements Runnable {
    final ShareResultListener outer;
    final String platform;
    final String status;

    ShareResultTask(ShareResultListener outer, String platform, String status) {
        this.outer = outer;
        this.platform = platform;
        this.status = status;
    }

    @Override
    public void run() {
        InviteSmsApi.uploadInviteSms(this.outer.activity, this.outer.activity.userId, this.outer.activity.token, platform, status);
    }
}
