/*
 * Reacts to the auth manager's status callbacks for the history-auth screen. Each callback first
 * returns the loading layout to its content. onRetry then shows the tip dialog, onMessage shows
 * the message in an alert dialog with its flag, and onNavigated only sets the completed text.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;

class HistoryAuthQuestionListener implements UnionPayAuthManager.AuthStatusListener {

    final UnionPayHistoryAuthActivity activity;

    HistoryAuthQuestionListener(UnionPayHistoryAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadingLayout.showContent();
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
        activity.showTipDialog();
    }

    @Override
    public void onMessage(String message, boolean flag) {
        activity.loadingLayout.showContent();
        activity.loadingLayout.setLoadingText(message);
        activity.showAlertDialog(message, flag);
    }

    @Override
    public void onNavigated() {
        activity.loadingLayout.showContent();
        activity.loadingLayout.setLoadingText("获取最新问题完成!");
    }
};
