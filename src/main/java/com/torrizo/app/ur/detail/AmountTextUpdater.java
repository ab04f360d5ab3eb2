/*
 * Draws the detail screen's amount text in a color tied to the payment state: gray2 in onPending,
 * gray1 in onOverdue and red in onDueToday. These are overrides of ReminderStateHandler, which
 * showBill triggers with dispatchState right after building this object.
 */
package com.torrizo.app.ur.detail;

import android.text.SpannableStringBuilder;

import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.ReminderStateHandler;

class AmountTextUpdater extends ReminderStateHandler {
    final UserReminderDetailFragment fragment;
    /**
     * This is the amount already formatted by showBill with #0.00, such as "1234.50".
     */
    final String text;
    AmountTextUpdater(UserReminderDetailFragment fragment, ReminderBill reminder, String text) {
        super(reminder);
        this.fragment = fragment;
        this.text = text;

    }

    @Override
    protected void onPending(int state) {
        SpannableStringBuilder result = fragment.buildAmountText(text, ThemeResources.getInstance().colorGray2);
        fragment.userReminderPayAmount.setText(result);
    }


    @Override
    protected void onOverdue(int state) {
        SpannableStringBuilder result = fragment.buildAmountText(text, ThemeResources.getInstance().colorGray1);
        fragment.userReminderPayAmount.setText(result);
    }

    @Override
    protected void onDueToday(int state) {
        SpannableStringBuilder result = fragment.buildAmountText(text, ThemeResources.getInstance().colorRed1);
        fragment.userReminderPayAmount.setText(result);
    }
}
