/*
 * Wraps ClearHuabeiBillsTask in an Observable that emits true once the debt's credit line flag has
 * been reset.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.request.IoRxRequest;

public class ClearHuabeiBillsRequest extends IoRxRequest {

    long debtId;


    public ClearHuabeiBillsRequest(long debtId) {
        this.debtId = debtId;
    }

    @Override
    protected rx.Observable<Boolean> buildSource() {
        return rx.Observable.create(new ClearHuabeiBillsTask(this));
    }
}
