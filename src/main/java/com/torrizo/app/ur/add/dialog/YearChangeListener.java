/*
 * Applies a new year to the date dialog by recomputing the leap flag, the day limit for the
 * current month and the earliest allowed month.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class YearChangeListener implements NumberPicker.OnValueChangeListener {
    final DatePickerFragment dialog;

    YearChangeListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.year = newVal;
        // Must run before updateMaxDay, which reads leapYear to set February's limit.
        dialog.leapYear = dialog.isLeapYear(dialog.year);
        dialog.updateMaxDay();
        dialog.updateMinMonth();
    }
}
