package com.torrizo.app.liability.controller.reminders;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.liability.model.reminder.DebtReminders;

import java.util.List;

import retrofit.RetrofitError;

import rx.Subscriber;

class FetchRemindersAction implements rx.Observable.OnSubscribe<DebtReminders> {

    final FetchRemindersRequest request;

    FetchRemindersAction(FetchRemindersRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super DebtReminders> subscriber) {
        fetchReminders(subscriber);
    }

    public void fetchReminders(Subscriber<? super DebtReminders> subscriber) {
        ReminderLineService reminderLineService = ApiClient.getInstance().createService(ReminderLineService.class);
        DebtReminders reminders = null;
        try {
            reminders = reminderLineService.getReminders("" + request.userId);
        } catch (Exception e) {
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError retrofitError = (RetrofitError) e;
                try {
                    reminders = (DebtReminders) retrofitError.getBody();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (reminders != null && (reminders.getErrors() == null || reminders.getErrors().isEmpty())) {
            List<ReminderBill> reminderBills = reminders.reminders;
            if (reminderBills != null) {
                for (ReminderBill reminderBill : reminderBills) {
                    reminderBill.debtId = reminders.debtId;
                    reminderBill.reminderTitle = reminders.reminderTitle;
                    reminderBill.reminderType = reminders.reminderType;
                    reminderBill.userId = reminders.userId;
                }
            }

            DebtDao.saveAll(reminderBills);
            subscriber.onNext(reminders);
            subscriber.onCompleted();
        } else {
            subscriber.onNext(reminders);
            subscriber.onCompleted();
        }
    }

}
