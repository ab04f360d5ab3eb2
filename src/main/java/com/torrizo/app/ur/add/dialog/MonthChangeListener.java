/*
 * Stores the new month in the date dialog and recomputes the day wheel's maximum, so switching to
 * a 30-day month caps the day at 30.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class MonthChangeListener implements NumberPicker.OnValueChangeListener {

    final DatePickerFragment dialog;

    MonthChangeListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.month = newVal;
        dialog.updateMaxDay();
    }
}
