package com.torrizo.app.common.async;

import com.alnevio.android.netkit.request.RxRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * A request whose source is createObservable(), subscribed on the caller's thread.
 */
public abstract class CommonPresenter<T> extends RxRequest {

    @Override
    protected abstract Observable<T> createObservable();

    public void start(Subscriber<T> subscriber) {
        subscribe(subscriber);
    }

    public void subscribeEmpty() {
        subscribeNoop();
    }

    public void cancel() {
        unsubscribe();
    }
}
