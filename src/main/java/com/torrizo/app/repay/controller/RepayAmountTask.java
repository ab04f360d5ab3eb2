/*
 * Carries a repay record and an amount. Subscribing runs RepayAmountAction, which reads both
 * package-private fields and emits whether the amount was recorded.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.data.model.http.RepayRecord;

import rx.Observable;

public class RepayAmountTask extends IoPresenter {

    RepayRecord record;
    double amount;

    public RepayAmountTask(RepayRecord record, double amount) {
        this.record = record;
        this.amount = amount;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return Observable.create(new RepayAmountAction(this));
    }

}
