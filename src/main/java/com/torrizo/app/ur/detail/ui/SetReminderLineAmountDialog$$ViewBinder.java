/*
 * Connects SetReminderLineAmountDialog's back view, amount input and keyboard view fields to their
 * views in the dialog layout, and nulls them on unbind.
 */
package com.torrizo.app.ur.detail.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;

public class SetReminderLineAmountDialog$$ViewBinder<T extends SetReminderLineAmountDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reminder_amount_set_back, "field 'reminderAmountSetBack'");
        target.reminderAmountSetBack = finder.castView(view, R.id.reminder_amount_set_back, "field 'reminderAmountSetBack'");
        // The amount input's field is chargeInputPwd, so the error description names that field
        // rather than the view id.
        view = finder.findRequiredView(source, R.id.reminder_amount_set_input_amount, "field 'chargeInputPwd'");
        target.chargeInputPwd = finder.castView(view, R.id.reminder_amount_set_input_amount, "field 'chargeInputPwd'");
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in the dialog's onDestroyView leads here; the fields stay null until
        // the next bind.
        target.reminderAmountSetBack = null;
        target.chargeInputPwd = null;
        target.keyboardView = null;
    }
}
