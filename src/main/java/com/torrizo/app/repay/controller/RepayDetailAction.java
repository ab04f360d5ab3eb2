/*
 * Loads the shopping sheet list for the task's bill through CardDataLoader for the logged-in user,
 * emits it once and completes. Null is emitted when there is no user id, when billId is not
 * positive, or when loading throws.
 */
package com.torrizo.app.repay.controller;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class RepayDetailAction implements Observable.OnSubscribe {

    final RepayDetailTask task;

    RepayDetailAction(RepayDetailTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super List<ShoppingSheetInfo>> subscriber) {
        String userId = null;
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (user != null) {
            userId = user.getUserId();
        }

        List<ShoppingSheetInfo> shoppingList = null;
        // billId must be positive. A billId of 0, for example, emits null without any lookup.
        if (!TextUtils.isEmpty(userId) && task.billId > 0) {
            try {
                shoppingList = CardDataLoader.loadCardsWithDetails(ZhangdanApplication.getInstance(), userId, task.billId);
            } catch (Exception e) {
            }
        }
        subscriber.onNext(shoppingList);
        subscriber.onCompleted();
    }
}
