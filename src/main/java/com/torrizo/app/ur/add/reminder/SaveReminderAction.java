/*
 * Sends the request's reminder to the server and replaces it with the server's reply: it updates
 * when the reminder has both a reminderId and a debtId and adds it otherwise. On a reply without
 * errors it stores the reminder through DebtDao, refreshes the debt's reminders through
 * SyncRemindersRequest.fetchReminders and emits it. Otherwise it emits the reply through onError.
 * Every path ends with onCompleted, including a null reminder, which emits nothing.
 */
package com.torrizo.app.ur.add.reminder;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.liability.model.reminder.ReminderForm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class SaveReminderAction implements Observable.OnSubscribe<ReminderBill> {
    final SyncRemindersRequest syncRequest;

    SaveReminderAction(SyncRemindersRequest syncRequest) {
        this.syncRequest = syncRequest;
    }

    @Override
    public void call(Subscriber<? super ReminderBill> subscriber) {
        saveReminder((Subscriber<? super ReminderBill>) subscriber);
    }

    public void saveReminder(Subscriber<? super ReminderBill> subscriber) {
        ReminderLineService reminderLineService = ApiClient.getInstance().createService(ReminderLineService.class);

        if (syncRequest.reminder == null) {
            subscriber.onCompleted();
            return;
        }

        // Worked out before the server call because syncRequest.reminder is overwritten by the
        // reply below.
        boolean needBroadcast = syncRequest.reminder != null
                && syncRequest.reminder.repaymentStatus == 1
                && syncRequest.reminder.cycle == 0;

        try {
            if (syncRequest.reminder.reminderId > 0 && syncRequest.reminder.debtId > 0) {
                    syncRequest.reminder = reminderLineService.updateReminder(syncRequest.reminder.debtId + "",
                            syncRequest.reminder.reminderId + "",
                            ReminderForm.fromReminderBill(syncRequest.reminder));
            } else {
                syncRequest.reminder = reminderLineService.addReminder(ReminderForm.fromReminderBill(syncRequest.reminder));
            }
        } catch (Exception e) {
            // A failed call is parsed into a ReminderBill or null, which the check below then
            // judges instead of the exception escaping call.
            syncRequest.reminder = new ResponseErrorParser<ReminderBill>().parseBody(e, syncRequest.reminder);
        }


        if (syncRequest.reminder != null && (syncRequest.reminder.getErrors() == null || syncRequest.reminder.getErrors().isEmpty())) {
            List<ReminderBill> rs = new ArrayList<>();
            rs.add(syncRequest.reminder);

            // For a reminder with repaymentStatus 1 and cycle 0, existing local rows of the debt
            // are deleted before the reply is saved.
            if (needBroadcast) {
                DebtDao.deleteByDebtId(syncRequest.reminder.debtId + "");
            }

            DebtDao.saveAll(rs);
            // debtId + "" is never empty, so fetchReminders always gets past its empty check on
            // this path.
            syncRequest.fetchReminders(syncRequest.reminder.debtId + "");
            subscriber.onNext(syncRequest.reminder);
        } else {
            if (syncRequest.reminder == null) {
                syncRequest.reminder = new ReminderBill();
            }

            subscriber.onError(syncRequest.reminder);
        }

        subscriber.onCompleted();
    }
}
