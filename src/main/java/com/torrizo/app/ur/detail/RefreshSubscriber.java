/*
 * Treats each emitted reminder set only as a signal and reloads the detail for the presenter's
 * current reminder id; the payload, completion and errors are not used.
 */
package com.torrizo.app.ur.detail;

import com.torrizo.app.liability.model.reminder.DebtReminders;

import rx.Subscriber;

class RefreshSubscriber extends Subscriber<DebtReminders> {
    final ReminderDetailPresenter presenter;

    RefreshSubscriber(ReminderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DebtReminders rows) {
        presenter.loadDetail(presenter.reminderId);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable tr) {

    }
}
