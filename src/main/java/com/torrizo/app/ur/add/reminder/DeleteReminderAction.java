/*
 * Deletes one reminder on the server by id and emits the OperationResult; only when the server
 * reports success are the matching local rows removed through DebtDao. Request exceptions are
 * turned into a result by ResponseErrorParser, so the flow continues to the error check instead of
 * throwing out of call.
 */
package com.torrizo.app.ur.add.reminder;

import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.reminder.OperationResult;

import com.alnevio.android.netkit.data.client.ApiClient;

import rx.Observable;
import rx.Subscriber;

class DeleteReminderAction implements Observable.OnSubscribe<OperationResult> {
    final DeleteReminderRequest request;
    DeleteReminderAction(DeleteReminderRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super OperationResult> subscriber) {
        deleteReminder((Subscriber<? super OperationResult>) subscriber);
    }

    public void deleteReminder(Subscriber<? super OperationResult> subscriber) {
        ReminderLineService reminderLineService = ApiClient.getInstance().createService(ReminderLineService.class);
        OperationResult operationResult = null;

        try {
            operationResult = reminderLineService.deleteReminders(request.reminderId + "");

        } catch (Exception e) {
            operationResult = new ResponseErrorParser<OperationResult>().parseBody(e, null);
        }

        // A failed result is reported through onError; it is still emitted afterwards
        if (operationResult == null || (operationResult.getErrors() != null && !operationResult.getErrors().isEmpty())) {
            // A null result is replaced by an empty OperationResult so that onError and onNext
            // receive an object; since onError takes a Throwable, OperationResult is one.
            if (operationResult == null) {
                operationResult = new OperationResult();
            }

            subscriber.onError(operationResult);
        }

        // The local delete runs only on isSuccess, so a failed server call leaves the stored
        // reminder in place.
        if (operationResult != null && operationResult.isSuccess()) {
            DebtDao.deleteByDebtId(request.reminderId + "");
        }

        subscriber.onNext(operationResult);
        subscriber.onCompleted();
    }
}
