/*
 * Asks BillReturnDao for the ids of records whose return type is 7 or 2 and emits that set once,
 * then completes. PollingRepayStatusService treats this set as the ids still repaying.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.util.LogUtil;

import java.util.Set;

import rx.Observable;
import rx.Subscriber;

class RepayingIdsAction implements Observable.OnSubscribe {

    final RepayingIdsTask task;

    RepayingIdsAction(RepayingIdsTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super Set<Long>> subscriber) {
        LogUtil.logDebug("repay","query Local repaying ids");
        subscriber.onNext(BillReturnDao.getUbIdsByReturnType(new int[]{7, 2}));
        subscriber.onCompleted();
    }
}
