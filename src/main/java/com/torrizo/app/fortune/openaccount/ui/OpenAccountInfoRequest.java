/*
 * Rx source that calls OpenAccountApi.fetchUserInfo on the thread where it is subscribed, emits
 * that single result and then completes, without calling onError itself.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountApi;
import com.torrizo.app.fortune.openaccount.model.OpenAccountInfo;

import rx.Observable;
import rx.Subscriber;

class OpenAccountInfoRequest implements Observable.OnSubscribe<OpenAccountInfo> {
    final OpenAccountUi owner;

    OpenAccountInfoRequest(OpenAccountUi owner) {
        this.owner = owner;
    }

    @Override public void call(Subscriber<? super OpenAccountInfo> subscriber) {
        produceInfo(subscriber);
    }
    public void produceInfo(Subscriber<? super OpenAccountInfo> subscriber) {
        OpenAccountInfo result = OpenAccountApi.fetchUserInfo();

        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
