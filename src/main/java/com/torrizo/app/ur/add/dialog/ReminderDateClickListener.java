/*
 * Opens the monthly reminder-time picker, reusing one TimePickerDialog kept on the form binder.
 * Each time it opens, it seeds the picker from the reminder's stored "day/hour/minute" text.
 */
package com.torrizo.app.ur.add.dialog;

import android.text.TextUtils;
import android.view.View;

import com.alnevio.android.uikit.DebouncedClickListener;

class ReminderDateClickListener extends DebouncedClickListener {
    final ReminderFormBinder fragment;

    ReminderDateClickListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSingleClick(View v) {
        if (fragment.timePickerDialog == null) {
            fragment.timePickerDialog = TimePickerDialog.newInstance();
            fragment.timePickerDialog.setListener(new ReminderDateSetListener(this));
        }
        try {
            String reminderDate = fragment.reminder.reminderTime;
            // Text with fewer than three parts, or with parts that are not numbers, throws and is
            // swallowed, and the picker keeps its previous values.
            if (!TextUtils.isEmpty(reminderDate) && reminderDate.contains("/")) {
                String[] datas = reminderDate.split("/");
                // 设置定时每月几日提醒
                int dayIndex = Integer.parseInt(datas[0]) - 1;
                // Only the day is shifted down by one; hour and minute are used as indexes
                // unchanged. Example: "5/8/30" seeds day index 4, hour index 8 and minute index
                // 30.
                int hourIndex = Integer.parseInt(datas[1]);
                int minuteIndex = Integer.parseInt(datas[2]);
                fragment.timePickerDialog.setValues(dayIndex, hourIndex, minuteIndex);
            }
        } catch (Exception e) {
        }
        fragment.timePickerDialog.show(fragment.fragment.getActivity().getFragmentManager(),
                "onClickListenerReminderTime");
    }
}
