/*
 * Keeps the date dialog's day field in step with the day wheel. The day range is reset by the
 * month and year listeners.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class DayChangeListener implements NumberPicker.OnValueChangeListener {

    final DatePickerFragment dialog;

    DayChangeListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.day = newVal;
    }
}
