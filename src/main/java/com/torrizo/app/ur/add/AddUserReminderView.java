/*
 * The screen callbacks that AddUserReminderPresenter and its subscribers drive for the add and
 * edit reminder form.
 */
package com.torrizo.app.ur.add;

import com.torrizo.app.liability.model.ReminderBill;

public interface AddUserReminderView {
    void showReminder(ReminderBill bill);

    void onSaved(ReminderBill ub);

    void showMessage(String message);

    void showLoading(String message, boolean isDefaultUI);

    void dismissLoading();
}
