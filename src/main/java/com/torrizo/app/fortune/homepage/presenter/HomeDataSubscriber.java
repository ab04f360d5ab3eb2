/*
 * Emits HomeDataCache.loadHomeData as the single item and then completes; FortuneHomeLoader builds
 * its Observable from this class.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;
import com.torrizo.app.fortune.homepage.model.HomeDataCache;

import rx.Observable;
import rx.Subscriber;

/**
 * HomeDataSubscriber.java
 * 
 * Emits the home data loaded from the home data cache.
 * 
 */
class HomeDataSubscriber implements Observable.OnSubscribe<FortuneStatusResponse> {

    final FortuneHomeLoader loader;

    HomeDataSubscriber(FortuneHomeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(Subscriber<? super FortuneStatusResponse> subscriber) {

        // The read happens on the subscribing thread, and whatever it returns, null included, is
        // emitted as is.
        subscriber.onNext( HomeDataCache.loadHomeData());

        subscriber.onCompleted();

    }

}
