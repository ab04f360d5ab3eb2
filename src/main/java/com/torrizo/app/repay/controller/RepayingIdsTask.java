/*
 * A request with no parameters whose source runs RepayingIdsAction to emit the set of locally
 * repaying ids.
 */
package com.torrizo.app.repay.controller;

import com.alnevio.android.netkit.request.IoRxRequest;

import java.util.Set;

import rx.Observable;

public class RepayingIdsTask extends IoRxRequest {
    @Override
    protected Observable<Set<Long>> buildSource() {
        return Observable.create(new RepayingIdsAction(this));
    }
}
