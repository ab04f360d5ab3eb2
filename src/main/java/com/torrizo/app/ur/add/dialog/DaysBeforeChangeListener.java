/*
 * Stores each user-driven change of the days picker in TimePickerDialog.days, the index
 * OkClickListener later passes to onTimeSelected.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class DaysBeforeChangeListener implements NumberPicker.OnValueChangeListener{
    final TimePickerDialog dialog;

    DaysBeforeChangeListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.days = newVal;
    }
}
