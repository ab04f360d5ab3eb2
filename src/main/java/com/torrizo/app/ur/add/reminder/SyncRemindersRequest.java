/*
 * Holds the reminder that SaveReminderAction sends and overwrites, and builds the save Observable.
 * After a successful save, fetchReminders runs SyncManager.syncLiabilityData and downloads all
 * reminders of the debt. It then copies the debt-level fields onto each reminder and stores them
 * through DebtDao.
 */
package com.torrizo.app.ur.add.reminder;

import android.text.TextUtils;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.liability.model.reminder.DebtReminders;

import java.util.List;

import retrofit.RetrofitError;
import rx.Observable;

public class SyncRemindersRequest extends PoolRxRequest {
    ReminderBill reminder;

    public SyncRemindersRequest(ReminderBill reminder) {
        this.reminder = reminder;
    }

    @Override
    protected Observable buildSource() {
        return Observable.create(new SaveReminderAction(this));
    }

    public void fetchReminders(String debtId) {
        // An empty debtId returns before any sync or request is made.
        if (TextUtils.isEmpty(debtId)) {
            return;
        }

        SyncManager syncManager = new SyncManager();
        syncManager.syncLiabilityData();

        ReminderLineService reminderLineService = ApiClient.getInstance().createService(ReminderLineService.class);
        DebtReminders debtReminders = null;

        try {
            debtReminders = reminderLineService.getReminders(debtId);
        } catch (Exception e) {
            // Only a RetrofitError is examined: its body is tried as DebtReminders, and a body of
            // another type fails the cast, is caught, and leaves debtReminders null.
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError error = (RetrofitError) e;

                try {
                    debtReminders = (DebtReminders) error.getBody();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

        if (debtReminders != null && (debtReminders.getErrors() == null || debtReminders.getErrors().isEmpty())) {
            List<ReminderBill> rs = debtReminders.reminders;

            if (rs != null) {
                // Each reminder takes debtId, reminderTitle, reminderType and userId from the
                // enclosing DebtReminders, so the stored rows carry these debt-level values.
                for (ReminderBill r : rs) {
                    r.debtId = debtReminders.debtId;
                    r.reminderTitle = debtReminders.reminderTitle;
                    r.reminderType = debtReminders.reminderType;
                    r.userId = debtReminders.userId;
                }
            }

            DebtDao.saveAll(rs);
        }
    }
}
