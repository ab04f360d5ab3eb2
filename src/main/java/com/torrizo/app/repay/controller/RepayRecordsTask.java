/*
 * A request whose source runs RepayRecordsAction. That action reads userId to select records and
 * recordId to pick which ones to flag as overdue.
 */
package com.torrizo.app.repay.controller;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.http.RepayRecord;

import java.util.List;

import rx.Observable;

public class RepayRecordsTask extends IoRxRequest {

    long userId;
    long recordId;

    public RepayRecordsTask(long userId, long recordId) {
        this.userId = userId;
        this.recordId = recordId;
    }

    @Override
    protected Observable<List<RepayRecord>> buildSource() {
        return Observable.create(new RepayRecordsAction(this));
    }
}
