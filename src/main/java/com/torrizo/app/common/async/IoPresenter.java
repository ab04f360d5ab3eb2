package com.torrizo.app.common.async;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A CommonPresenter whose source runs on the shared io scheduler, side by side with other
 * requests, and reports on the main thread.
 */
public abstract class IoPresenter<T> extends CommonPresenter<T> {

    @Override
    public void subscribe(Subscriber subscriber) {
        subscription = createObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void load() {
        subscribeEmpty();
    }
}
