/*
 * Fetches account details for the task's card number, using a SyncManager built with the current
 * user's id and token. It emits the result, or null when the user id is empty, then completes.
 */
package com.torrizo.app.repay.controller;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.CardDetailResult;

import rx.Observable;
import rx.Subscriber;

class RepayInfoAction implements Observable.OnSubscribe {

    final RepayInfoTask task;

    RepayInfoAction(RepayInfoTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super CardDetailResult> subscriber) {
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        // Precondition: a current user must exist, because user is dereferenced here without a
        // null check.
        String userId = user.getUserId();

        CardDetailResult result = null;
        if (!TextUtils.isEmpty(userId)) {
            SyncManager manager = new SyncManager(ZhangdanApplication.getInstance(), userId, user.getToken());
            // The card number from the task is the lookup key.
            result = manager.fetchAccountInfoByKey(task.cardNo);
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }


}
