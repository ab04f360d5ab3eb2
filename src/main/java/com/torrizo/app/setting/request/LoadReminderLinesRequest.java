/*
 * Request whose source fetches the reminder configuration from the server through
 * LoadReminderLinesSource.
 */
package com.torrizo.app.setting.request;

import com.alnevio.android.netkit.request.PoolRxRequest;

import rx.Observable;

public class LoadReminderLinesRequest extends PoolRxRequest{

    @Override
    protected Observable buildSource() {
        return Observable.create(new LoadReminderLinesSource(this));
    }
}
