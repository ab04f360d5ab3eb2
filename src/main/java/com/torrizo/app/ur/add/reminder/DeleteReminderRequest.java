/*
 * Carries the id of the reminder to delete and builds an Observable whose subscription runs
 * DeleteReminderAction with this request.
 */
package com.torrizo.app.ur.add.reminder;

import com.alnevio.android.netkit.request.PoolRxRequest;

import rx.Observable;

public class DeleteReminderRequest extends PoolRxRequest {
    long reminderId;

    public DeleteReminderRequest(long reminderId) {
        this.reminderId = reminderId;
    }

    @Override
    protected Observable buildSource() {
        return Observable.create(new DeleteReminderAction(this));
    }
}
