package com.torrizo.app.common.async;

import com.alnevio.android.netkit.request.NoopSubscriber;

/**
 * A subscriber that ignores whatever it is not told to handle. The item goes to onResult, an
 * error gives onResult(null), and onFinish runs once after completion or error.
 */
public class EmptySubscriber<T> extends NoopSubscriber<T> {

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onResult(null);
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    public void onResult(T result) {
    }

    public void onFinish() {
    }
}
