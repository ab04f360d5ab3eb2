/*
 * Rx source for identity verification. On the subscribing thread it copies the name and ID into
 * VerifyIdentityParams and encrypts each non-empty value with RsaCrypto.encryptWithBuiltInKey. It
 * then calls OpenAccountApi.checkIdentity, emits that one result and completes.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.text.TextUtils;

import com.torrizo.app.fortune.openaccount.model.OpenAccountApi;
import com.torrizo.app.fortune.openaccount.model.OpenAccountVerifyResult;
import com.torrizo.app.fortune.openaccount.model.VerifyIdentityParams;
import com.torrizo.app.util.RsaCrypto;

import rx.Observable;
import rx.Subscriber;

class VerifyRequestSubscribe implements Observable.OnSubscribe<OpenAccountVerifyResult> {
    final VerifyIdentityFragment fragment;
    final String realName;
    final String identity;
    VerifyRequestSubscribe(VerifyIdentityFragment fragment, String realName, String identity) {
        this.fragment = fragment;
        this.realName = realName;
        this.identity = identity;
    }
    @Override public void call(Subscriber<? super OpenAccountVerifyResult> subscriber) {
        doVerify(subscriber);
    }
    public void doVerify(Subscriber<? super OpenAccountVerifyResult> subscriber) {
        VerifyIdentityParams params = new VerifyIdentityParams();
        params.name = realName;
        params.identity = identity;

        // Empty or null values are sent as they are, without encryption.
        if (!TextUtils.isEmpty(params.name)) {
            try {
                params.name = RsaCrypto.encryptWithBuiltInKey(params.name);
            } catch (Exception e) {

            }
        }

        if (!TextUtils.isEmpty(params.identity)) {
            try {
                params.identity = RsaCrypto.encryptWithBuiltInKey(params.identity);
            } catch (Exception e) {

            }
        }

        // The request is made with whatever values the params hold at this point.
        OpenAccountVerifyResult result = OpenAccountApi.checkIdentity(params);

        // Emits exactly one value and then completes; onError is never called here, so
        // VerifyResultAction gets the result, or null, directly.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
