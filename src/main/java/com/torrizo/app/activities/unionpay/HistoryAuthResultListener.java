/*
 * Receives the auth manager's question-loading outcome for the history-auth screen. onError
 * switches the loading layout to its retry view with a failure text and shows the message.
 * onResult hides the loading layout, stores the result in authResult and redraws.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;

class HistoryAuthResultListener implements UnionPayAuthManager.AuthResultListener {

    final UnionPayHistoryAuthActivity activity;

    HistoryAuthResultListener(UnionPayHistoryAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message, boolean flag) {
        activity.loadingLayout.showRetry();
        activity.loadingLayout.setRetryText("抱歉,最新问题获取失败!");
        activity.showAlertDialog(message, flag);
    }

    @Override
    public void onResult(UnionUpAuthResult result) {
        activity.loadingLayout.setVisibility(View.GONE);
        // The result is stored before refreshView is called, so the redraw can read it from
        // authResult.
        activity.authResult = result;
        activity.refreshView();
    }

}
