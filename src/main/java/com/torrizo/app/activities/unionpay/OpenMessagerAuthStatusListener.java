/*
 * Reacts to authorization status from UnionPayAuthManager for UnionOpenMessagerActivity. Every
 * callback first clears submitting so that a new submission can start.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;

class OpenMessagerAuthStatusListener implements UnionPayAuthManager.AuthStatusListener {

    final UnionOpenMessagerActivity activity;

    OpenMessagerAuthStatusListener(UnionOpenMessagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.submitting = false;
        // A retry shows the loading state and syncs again.
        activity.showLoadingAndSync();
    }

    @Override
    public void onNavigated() {
        activity.submitting = false;
    }

    @Override
    public void onMessage(String message, boolean openSuccess) {
        activity.submitting = false;
        // The openSuccess flag is passed on to the message dialog.
        activity.showMessageDialog(message, openSuccess);
    }

}
