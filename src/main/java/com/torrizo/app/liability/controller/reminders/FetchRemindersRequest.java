package com.torrizo.app.liability.controller.reminders;

import com.alnevio.android.netkit.request.PoolRxRequest;

public class FetchRemindersRequest extends PoolRxRequest {

    long userId;

    public FetchRemindersRequest(long userId) {
        this.userId = userId;
    }

    @Override
    protected rx.Observable buildSource() {
        return rx.Observable.create(new FetchRemindersAction(this));
    }

}
