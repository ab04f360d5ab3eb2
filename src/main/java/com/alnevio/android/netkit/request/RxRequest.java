/*
 * Base class for requests. A subclass supplies the observable, subscribe starts it and stores the
 * subscription, and unsubscribe can cancel it later.
 */
package com.alnevio.android.netkit.request;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public abstract class RxRequest {
    /**
     * Starting with an empty subscription keeps the field non-null, so unsubscribe can be called
     * before subscribe without a null check.
     */
    protected Subscription subscription = Subscriptions.empty();

    public void subscribe(Subscriber subscriber) {
        // Each call builds a new observable and overwrites the stored handle, so after two calls
        // unsubscribe cancels only the second.
        subscription = createObservable().subscribe(subscriber);
    }

    public void subscribeNoop() {
        this.subscribe(new NoopSubscriber());
    }

    protected abstract Observable createObservable();

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
