/*
 * Runs the subclass-built source on RxJava's io scheduler and delivers its events on the Android
 * main thread.
 */
package com.alnevio.android.netkit.request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class IoRxRequest extends RxRequest {
    @Override
    protected Observable createObservable() {
        // subscribeOn picks the thread that starts the source, and observeOn moves emissions so
        // subscriber callbacks run on the main thread.
        return buildSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract Observable buildSource();
}
