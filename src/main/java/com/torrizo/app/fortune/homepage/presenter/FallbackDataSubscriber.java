/*
 * Runs HomeDataSource.getHomeData on subscription and emits its reply, which may be null, as the
 * only item before completing. FallbackHomeLoader creates its Observable from this class.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;
import com.torrizo.app.fortune.homepage.model.HomeDataSource;

import rx.Observable;
import rx.Subscriber;

/**
 * FallbackDataSubscriber.java
 * 
 * Emits the home data queried through {@link HomeDataSource#getHomeData()}.
 */
class FallbackDataSubscriber implements Observable.OnSubscribe<FortuneStatusResponse> {

    final FallbackHomeLoader loader;

    FallbackDataSubscriber(FallbackHomeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(Subscriber<? super FortuneStatusResponse> subscriber) {
        
        // The query runs synchronously on the subscribing thread.
        subscriber.onNext(HomeDataSource.getHomeData());

        subscriber.onCompleted();
    }
}
