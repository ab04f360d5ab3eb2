package com.torrizo.app.ur.detail;

import com.torrizo.app.liability.model.reminder.DebtReminders;

import rx.j;

/**
 * When the refresh call emits, the detail is loaded again for the presenter's current reminderId.
 */
class RefreshSubscriber extends j<DebtReminders> {
    final ReminderDetailPresenter presenter;

    RefreshSubscriber(ReminderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(DebtReminders rows) {
        // The emitted value is ignored; it only serves as a trigger to reload.
        presenter.loadDetail(presenter.reminderId);
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable tr) {

    }
}
