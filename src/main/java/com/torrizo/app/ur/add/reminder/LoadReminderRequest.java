/*
 * Holds a reminder id and builds an Observable that, on subscribe, runs LoadReminderAction to emit
 * the stored reminder with that id.
 */
package com.torrizo.app.ur.add.reminder;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.liability.model.ReminderBill;

import rx.Observable;

public class LoadReminderRequest  extends IoRxRequest{
    long reminderId;

    public LoadReminderRequest(long reminderId) {
        this.reminderId = reminderId;
    }

    @Override
    protected Observable<ReminderBill> buildSource() {
        return Observable.create(new LoadReminderAction(this));
    }
}
