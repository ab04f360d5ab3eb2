/*
 * Request carrying a category uuid and a new reminder time; UpdateReminderSource reads both
 * package-private fields when subscribed, so they are fixed by the constructor before the request
 * runs.
 */
package com.torrizo.app.setting.request;

import com.alnevio.android.netkit.request.PoolRxRequest;

import rx.Observable;

public class UpdateReminderTimeRequest extends PoolRxRequest {

    String uuid;
    String reminderTime;

    public UpdateReminderTimeRequest(String uuid, String reminderTime) {
        this.uuid = uuid;
        this.reminderTime = reminderTime;
    }

    @Override
    protected Observable buildSource() {
        return Observable.create(new UpdateReminderSource(this));
    }
}
