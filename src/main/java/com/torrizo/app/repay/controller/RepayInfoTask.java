/*
 * Holds a card number. Subscribing runs RepayInfoAction, which looks up account details for that
 * number for the current user.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.data.model.http.CardDetailResult;

import rx.Observable;

public class RepayInfoTask extends CommonPresenter {
    String cardNo;

    public RepayInfoTask(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    protected Observable<CardDetailResult> createObservable() {
        return Observable.create(new RepayInfoAction(this));
    }


}
