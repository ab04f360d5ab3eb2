package com.torrizo.app.common.async;

import com.alnevio.android.netkit.request.RxRequest;
import com.torrizo.app.common.CommonSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

/**
 * A request whose source is createObservable(). The source is built and run off the main thread,
 * one request after another, and the subscriber hears from it on the main thread.
 */
public abstract class CommonPresenter<T> extends RxRequest {

    @Override
    protected abstract Observable<T> createObservable();

    @Override
    public void subscribe(Subscriber subscriber) {
        subscription = Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return createObservable();
            }
        }).subscribeOn(CommonSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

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
