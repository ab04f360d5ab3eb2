/*
 * Stores each user-driven change of the minute picker in TimePickerDialog.minute, which
 * OkClickListener reports on confirm.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class MinuteChangeListener implements NumberPicker.OnValueChangeListener{
    final TimePickerDialog dialog;

    MinuteChangeListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.minute = newVal;
    }
}
