/*
 * Local-only unbind: its source, JingdongUnbindSubscriber, resets the stored flag for the account
 * and emits false.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.request.IoRxRequest;

import rx.Observable;

public class JingdongUnbindRequest extends IoRxRequest {

    long accountId;

    public JingdongUnbindRequest(long accountId) {
        this.accountId = accountId;
    }

    @Override
    protected Observable<Boolean> buildSource() {
        return Observable.create(new JingdongUnbindSubscriber(this));
    }
}
