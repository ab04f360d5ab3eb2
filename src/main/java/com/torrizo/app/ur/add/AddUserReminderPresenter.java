/*
 * Runs the load and save requests for AddUserReminderView and keeps at most one of each in flight.
 * Starting a request unsubscribes the previous one of the same kind. The subscribers report back
 * through the package-visible view field and call cancelLoad or cancelSave when they complete.
 * release cancels both and is meant for when the view is torn down.
 */
package com.torrizo.app.ur.add;

import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.add.reminder.LoadReminderRequest;
import com.torrizo.app.ur.add.reminder.SyncRemindersRequest;

public class AddUserReminderPresenter {
    AddUserReminderView view;
    private long reminderId;
    private LoadReminderRequest loadCall;
    private SyncRemindersRequest saveCall;

    public AddUserReminderPresenter(AddUserReminderView view) {
        this.view = view;
    }

    public void loadReminder(long id) {
        reminderId = id;
        startLoad();
    }

    public void saveReminder(ReminderBill bill) {
        startSave(bill);
    }

    private void startLoad() {
        view.showLoading("加载中...", false);
        // The loading indicator is shown before the old load is cancelled; startSave does the same
        // two steps in the opposite order.
        cancelLoad();
        loadCall = new LoadReminderRequest(reminderId);
        loadCall.subscribe(new DetailLoadSubscriber(this));
    }

    /**
     * Package-visible so that DetailLoadSubscriber can clear the finished request; it does nothing
     * when no load is pending.
     */
    final void cancelLoad() {
        if (loadCall != null) {
            loadCall.unsubscribe();
            loadCall = null;
        }
    }

    private void startSave(ReminderBill bill) {
        cancelSave();
        view.showLoading("加载中...", false);
        saveCall = new SyncRemindersRequest(bill);
        saveCall.subscribe(new SaveReminderSubscriber(this));
    }

    final void cancelSave() {
        if (saveCall != null) {
            saveCall.unsubscribe();
            saveCall = null;
        }
    }

    public void release() {
        cancelLoad();
        cancelSave();
    }
}
