package com.torrizo.app.ur.add;

import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.liability.model.ReminderBill;

import rx.j;

/**
 * Forwards save results to the presenter's view.
 */
class SaveReminderSubscriber extends j<ReminderBill> {
    final AddUserReminderPresenter presenter;

    SaveReminderSubscriber(AddUserReminderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.dismissLoading();
        presenter.cancelSave();
    }

    @Override
    public void a(Throwable e) {
        // Turns the throwable into a readable message for a toast.
        String errorMessage = new ResponseErrorParser<ReminderBill>().getErrorMessage(e);
        presenter.view.showMessage(errorMessage);
        presenter.view.dismissLoading();
    }

    @Override
    public void a(ReminderBill ub) {
        presenter.view.dismissLoading();
        // onSaved finishes the activity, so completion can arrive after the view is gone.
        presenter.view.onSaved(ub);
    }
}
