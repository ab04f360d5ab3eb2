/*
 * Stores each user-driven change of the hour picker in TimePickerDialog.hour, which
 * OkClickListener reports on confirm.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener{
    final TimePickerDialog dialog;

    HourChangeListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.hour = newVal;
    }
}
