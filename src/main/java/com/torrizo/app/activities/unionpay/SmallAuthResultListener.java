/*
 * Receives the outcome of the question request for UnionPaySmallAuthActivity. A result is stored
 * and shown; an error switches the loading layout to retry and shows the message.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;

class SmallAuthResultListener implements UnionPayAuthManager.AuthResultListener {

    final UnionPaySmallAuthActivity activity ;

    SmallAuthResultListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UnionUpAuthResult result) {
        
        activity.loadingLayout.setVisibility(View.GONE);
        activity.authResult = result;
        activity.refreshCardInfo();
    }

    @Override
    public void onError(String message, boolean b) {
        activity.loadingLayout.showRetry();
        // The retry text says the latest questions could not be fetched, and b is passed on to the
        // message dialog.
        activity.loadingLayout.setRetryText("抱歉,最新问题获取失败!");
        activity.showMessageDialog(message, b);
    }

}
