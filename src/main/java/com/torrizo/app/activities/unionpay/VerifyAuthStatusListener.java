/*
 * Shows authorization status on UnionVerifyActivity. Every callback makes the loading layout
 * visible and puts it into the loading state, and retries and messages also open a dialog.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;

class VerifyAuthStatusListener implements UnionPayAuthManager.AuthStatusListener {

    final UnionVerifyActivity activity;

    VerifyAuthStatusListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        // The status text says fetching the latest questions is done. A retry also opens the
        // loading dialog.
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
        activity.showLoadingDialog();
    }

    @Override
    public void onNavigated() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
    }

    @Override
    public void onMessage(String message, boolean shouldFinish) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        activity.loadingLayout.setLoadingText(message);
        
        // The message goes to a confirm dialog, with null as the second argument and shouldFinish
        // passed on.
        activity.showConfirmDialog(message, null, shouldFinish);
    }

}
