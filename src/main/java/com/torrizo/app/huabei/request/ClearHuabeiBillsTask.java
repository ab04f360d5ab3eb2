/*
 * Resets the credit line flag for the request's debt through CreditLineDao, then emits true and
 * completes. No bill rows are touched here.
 */
package com.torrizo.app.huabei.request;

import com.torrizo.app.huabei.model.CreditLineDao;

import rx.Subscriber;

class ClearHuabeiBillsTask implements rx.Observable.OnSubscribe<Boolean> {
    final ClearHuabeiBillsRequest request;

    ClearHuabeiBillsTask(ClearHuabeiBillsRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        deliver(subscriber);
    }

    public void deliver(Subscriber<? super Boolean> subscriber) {
        CreditLineDao.resetFlag(request.debtId);
        // true is emitted as soon as resetFlag returns, with no result checked.
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
