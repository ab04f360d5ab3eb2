package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.global.PickerOptions;

/**
 * Turns the three picker indexes back into text by looking them up in PickerOptions' lists, joined
 * with "/".
 */
class ReminderDateSetListener implements TimePickerDialog.TimeSelectedListener {
    final ReminderDateClickListener listener;

    ReminderDateSetListener(ReminderDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeSelected(int index1, int index2, int index3) {
        listener.fragment.reminder.reminderTime = PickerOptions.monthDays.get(index1) + "/"
                + PickerOptions.hours.get(index2) + "/" + PickerOptions.minutes.get(index3);
        listener.fragment.bindTime(null);
    }
}
