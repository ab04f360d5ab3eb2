/*
 * Passes a loaded ReminderBill to the view and clears the presenter's load request once the stream
 * ends.
 */
package com.torrizo.app.ur.add;

import com.torrizo.app.liability.model.ReminderBill;

import rx.Subscriber;

class DetailLoadSubscriber extends Subscriber<ReminderBill> {
    final AddUserReminderPresenter presenter;

    DetailLoadSubscriber(AddUserReminderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.dismissLoading();
        // Unsubscribes and drops the finished load so that a later loadReminder starts fresh.
        presenter.cancelLoad();
    }

    @Override
    public void onError(Throwable e) {
        // On error the indicator is hidden, but the form is left unchanged and no message is
        // shown.
        presenter.view.dismissLoading();
    }

    @Override
    public void onNext(ReminderBill ub) {
        presenter.view.dismissLoading();
        presenter.view.showReminder(ub);
    }
}
