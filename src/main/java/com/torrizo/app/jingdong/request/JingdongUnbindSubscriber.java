/*
 * Resets the stored line flag for the request's account, then emits false and completes.
 */
package com.torrizo.app.jingdong.request;

import com.torrizo.app.jingdong.model.JingdongLineDao;

import rx.Observable;
import rx.Subscriber;

class JingdongUnbindSubscriber implements Observable.OnSubscribe {

    final JingdongUnbindRequest request;

    JingdongUnbindSubscriber(JingdongUnbindRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super Boolean> subscriber) {
        // An account id of 0 skips the reset, yet false and completion are still emitted, so
        // subscribers see the same result either way.
        if (0L != this.request.accountId) {
            JingdongLineDao.resetFlag(this.request.accountId);
        }
        subscriber.onNext(Boolean.valueOf(false));
        subscriber.onCompleted();
    }

}
