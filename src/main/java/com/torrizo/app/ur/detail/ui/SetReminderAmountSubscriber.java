/*
 * Receives the outcome of saving a reminder amount and closes the dialog when the request
 * completes or fails; on error it restores the previous amount and shows the parsed message as a
 * toast.
 */
package com.torrizo.app.ur.detail.ui;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class SetReminderAmountSubscriber extends Subscriber<ReminderBill> {
    final SetReminderLineAmountDialog dialog;

    SetReminderAmountSubscriber(SetReminderLineAmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        dialog.hideLoading();
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.hideLoading();
        String errorMessage = new ResponseErrorParser<>().getErrorMessage(e);
        // Puts back the value AmountInputListener saved before it overwrote the shared
        // ReminderBill's amount.
        dialog.liability.amount = dialog.previousAmount;
        CommonMethod.showToast(ZhangdanApplication.getInstance(), errorMessage);
        dialog.dismiss();
    }

    @Override
    public void onNext(ReminderBill respBody) {
        // onNext only hides loading; dismissal waits for onCompleted.
        dialog.hideLoading();
    }
}
