/*
 * Acts as the subscribe action for LiabilityLineController's Observable. When subscribed, it
 * downloads the liability line and saves it, then emits it once and completes. A failed or errored
 * response goes to onError instead.
 */
package com.torrizo.app.liability.controller;

import com.torrizo.app.liability.model.LiabilityLine;

import rx.Observable;
import rx.Subscriber;

class LiabilityLineFetcher implements Observable.OnSubscribe {

    final LiabilityLineController controller;

    LiabilityLineFetcher(LiabilityLineController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe type hands over an Object, so it is cast to Subscriber here.
        fetchLineInto((Subscriber)o);
    }

    public void fetchLineInto(Subscriber<? super LiabilityLine> subscriber) {
        LiabilityLine liabilityLine = LiabilityLineController.fetchLiabilityLine();
        // A response is treated as good only when it is non-null and getErrors returns null; only
        // then is it stored.
        if(liabilityLine != null && liabilityLine.getErrors() == null){
            LiabilityLineController.saveLiabilityLine(liabilityLine);
            subscriber.onNext(liabilityLine);
            subscriber.onCompleted();
        }else{
            // The response object itself is sent to onError, and it is null when the request threw
            // an exception.
            subscriber.onError(liabilityLine);
        }
    }
}
