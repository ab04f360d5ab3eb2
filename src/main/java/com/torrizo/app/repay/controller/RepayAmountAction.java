/*
 * Records a repaid amount for the logged-in user. It calls UserBankUpdater.addRepayBill with the
 * task's record, the record's create time and the amount, then emits whether that call was made,
 * and completes.
 */
package com.torrizo.app.repay.controller;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.data.model.UserInfo;

import rx.Observable;
import rx.Subscriber;

class RepayAmountAction implements Observable.OnSubscribe {

    final RepayAmountTask task;

    RepayAmountAction(RepayAmountTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super Boolean> subscriber) {
        String userId = null;
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (user != null) {
            userId = user.getUserId();
        }

        boolean set = false;
        // With no user or an empty user id, nothing is written and false is emitted.
        if (!TextUtils.isEmpty(userId)) {
            UserBankUpdater.addRepayBill(0, userId, task.record.getCreateTime(), task.record, task.amount);
            // True only reports that addRepayBill was called and returned; its outcome is not
            // inspected.
            set = true;
        }
        subscriber.onNext(set);
        subscriber.onCompleted();
    }
}
