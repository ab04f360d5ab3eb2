/*
 * Shows three number pickers for days ahead, hour and minute, and reports the chosen indices to a
 * TimeSelectedListener. setValues and setListener must be called before onCreateDialog runs,
 * because the pickers are seeded from the fields only there. onCreateDialog attaches one change
 * listener per picker, each writing back into days, hour or minute. OkClickListener then reads the
 * three fields, and CancelClickListener just closes the dialog.
 */
package com.torrizo.app.ur.add.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemedNumberPicker;
import com.torrizo.app.global.PickerOptions;

public class TimePickerDialog extends DialogFragment {

    /**
     * Defaults match, part for part, the "3/09/30" reminder time that ReminderFormBinder falls
     * back to.
     */
    int days = 3;
    int hour = 9;
    int minute = 30;

    ThemedNumberPicker daysPicker;
    ThemedNumberPicker hourPicker;
    ThemedNumberPicker minutePicker;

    public interface TimeSelectedListener {
        public void onTimeSelected(int days, int hour, int minute);
    }

    public void setValues(int days, int hour, int minute) {
        this.days = days;
        this.hour = hour;
        this.minute = minute;
    }

    TimeSelectedListener listener;

    public void setListener(TimeSelectedListener listener) {
        this.listener = listener;
    }

    public TimePickerDialog() {
        // Default empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static TimePickerDialog newInstance() {
        TimePickerDialog fragment = new TimePickerDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ur_alert_time_dialog, null);

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert)
                .setView(view);

        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        // The layout's year, month and day pickers are reused for days, hour and minute
        // respectively.
        daysPicker = (ThemedNumberPicker) view.findViewById(R.id.year);
        hourPicker = (ThemedNumberPicker) view.findViewById(R.id.month);
        minutePicker = (ThemedNumberPicker) view.findViewById(R.id.day);

        // Listeners are attached before setValue, but setValue does not call them, so the fields
        // keep their seeded values until the user scrolls.
        daysPicker.setOnValueChangedListener(new DaysBeforeChangeListener(this));
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));

        // Days values run 0 to 9 as indices into monthDays, so only its first ten labels can be
        // chosen.
        daysPicker.setDisplayedValues(PickerOptions.monthDays.toArray(new String[0]));
        daysPicker.setMaxValue(9);
        daysPicker.setMinValue(0);
        daysPicker.setValue(days);

        hourPicker.setDisplayedValues(PickerOptions.hours.toArray(new String[0]));
        // Hour and minute values run 0 to 23 and 0 to 59, labelled from the hours and minutes
        // lists at the same index.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(hour);

        minutePicker.setDisplayedValues(PickerOptions.minutes.toArray(new String[0]));
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);

        view.findViewById(R.id.ok).setOnClickListener(new OkClickListener(this));

        Dialog dialog = b.create();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int dialogWidthWithPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, metrics);

        // Dialog width is the screen width less 60dp; for example, 720px at density 2 gives 720 -
        // 120 = 600px.
        lp.width = metrics.widthPixels - dialogWidthWithPadding;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }


}
