/*
 * Holds the user name to encrypt. Its observable runs RenPinPayAction, which reads userName from
 * this instance when subscribed.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.common.async.CommonPresenter;

import rx.Observable;

public class RenPinPayTask extends CommonPresenter {
    String userName;

    public RenPinPayTask(String userName) {
        this.userName = userName;
    }

    @Override
    protected Observable<RenPinPayResponse> createObservable() {
        return Observable.create(new RenPinPayAction(this));
    }
}
