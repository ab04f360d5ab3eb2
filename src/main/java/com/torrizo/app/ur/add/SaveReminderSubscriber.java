/*
 * Reports the outcome of a save to the view: success calls onSaved, and failure shows the parsed
 * error message. The loading indicator is hidden on every path.
 */
package com.torrizo.app.ur.add;

import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.liability.model.ReminderBill;

import rx.Subscriber;

class SaveReminderSubscriber extends Subscriber<ReminderBill> {
    final AddUserReminderPresenter presenter;

    SaveReminderSubscriber(AddUserReminderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.dismissLoading();
        presenter.cancelSave();
    }

    @Override
    public void onError(Throwable e) {
        // ResponseErrorParser turns the throwable into the text for the toast; the save request is
        // not cleared here.
        String errorMessage = new ResponseErrorParser<ReminderBill>().getErrorMessage(e);
        presenter.view.showMessage(errorMessage);
        presenter.view.dismissLoading();
    }

    @Override
    public void onNext(ReminderBill ub) {
        presenter.view.dismissLoading();
        // onSaved finishes the activity, so onCompleted may run after the screen is already
        // closing.
        presenter.view.onSaved(ub);
    }
}
