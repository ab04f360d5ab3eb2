/*
 * Reads the reminder with the request's id through DebtDao, emits it once and then completes.
 */
package com.torrizo.app.ur.add.reminder;

import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.model.ReminderBill;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class LoadReminderAction implements Observable.OnSubscribe<ReminderBill> {
    final LoadReminderRequest request;

    LoadReminderAction(LoadReminderRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super ReminderBill> subscriber) {
        loadReminder((Subscriber<? super ReminderBill>) subscriber);
    }

    public void loadReminder(Subscriber<? super ReminderBill> subscriber) {
        List<ReminderBill> reminders = DebtDao.queryByDebtId(request.reminderId + "");
        // Assumes at least one row: only the first is emitted, and get(0) on an empty list throws.
        ReminderBill reminder = reminders.get(0);
        subscriber.onNext(reminder);

        subscriber.onCompleted();
    }
}
