/*
 * Turns the picked indexes back into "day/hour/minute" text by looking each one up in its
 * PickerOptions list, then asks the form to rebind the reminder time. This is the same text shape
 * that ReminderDateClickListener parses.
 */
package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.global.PickerOptions;

class ReminderDateSetListener implements TimePickerDialog.TimeSelectedListener {
    final ReminderDateClickListener listener;

    ReminderDateSetListener(ReminderDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeSelected(int dayIndex, int hourIndex, int minuteIndex) {
        listener.fragment.reminder.reminderTime = PickerOptions.monthDays.get(dayIndex) + "/"
                + PickerOptions.hours.get(hourIndex) + "/" + PickerOptions.minutes.get(minuteIndex);
        listener.fragment.bindTime(null);
    }
}
