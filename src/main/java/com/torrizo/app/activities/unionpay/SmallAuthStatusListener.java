/*
 * Maps authorization status callbacks onto UnionPaySmallAuthActivity. Each callback sets the
 * loading layout to loading with a status text, and some also open dialogs.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;

class SmallAuthStatusListener implements UnionPayAuthManager.AuthStatusListener {

    final UnionPaySmallAuthActivity activity;

    SmallAuthStatusListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.loadingLayout.showLoading();
        // The text says fetching the latest questions is done. A retry also shows the wait dialog.
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
        activity.showWaitDialog();
    }

    @Override
    public void onNavigated() {
        activity.loadingLayout.showLoading();
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
    }

    @Override
    public void onMessage(String message, boolean shouldFinish) {
        activity.loadingLayout.showLoading();
        // A message is shown both in the layout and in a dialog.
        activity.loadingLayout.setLoadingText(message);
        activity.showMessageDialog(message, shouldFinish);
    }

}
