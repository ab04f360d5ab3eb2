/*
 * Receives platform and status pairs and posts each one to the activity's uiHandler, so the upload
 * runs on that handler's thread instead of inside the callback.
 */
package com.torrizo.app.activities.advertise;

import com.torrizo.app.listener.ValuePairListener;

class ShareResultListener implements ValuePairListener {
    final WebAdvertiseActivity activity;

    ShareResultListener(WebAdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String platform, String status) {
        activity.uiHandler.post(new ShareResultTask(this, platform, status));
    }
}
