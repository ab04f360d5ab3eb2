/*
 * A subscriber that discards every value, completion and error; RxRequest.subscribeNoop uses it to
 * start a request and ignore the result.
 */
package com.alnevio.android.netkit.request;

import rx.Subscriber;

public class NoopSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    /**
     * The empty body means an error is absorbed here and goes no further.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
