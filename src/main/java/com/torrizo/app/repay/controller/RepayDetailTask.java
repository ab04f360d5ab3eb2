/*
 * Carries a bill id and a status. The observable runs RepayDetailAction, which uses only billId;
 * status is simply held for callers through getStatus.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.data.model.ShoppingSheetInfo;

import java.util.List;

import rx.Observable;

public class RepayDetailTask extends IoPresenter {

    long billId;
    private int status = 0;

    public RepayDetailTask(long billId, int status) {
        this.billId = billId;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected Observable<List<ShoppingSheetInfo>> createObservable() {
        return Observable.create(new RepayDetailAction(this));
    }
}
