/*
 * Shows a dialog with three number pickers for days ahead, hour and minute. Callers seed the
 * fields through onPaySet and attach a listener through setListener before showing it. The day,
 * hour and minute picker listeners keep the fields current, and the confirm listener reports them
 * to the listener.
 */
package com.torrizo.app.setting;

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

/**
 * Picks the advance reminder as days ahead, hour and minute.
 */
public class PaySettingDialog extends DialogFragment {
    /**
     * These defaults, 3 days ahead at 09:30, apply when the caller does not seed a time.
     */
    int day = 3;
    int hour = 9;
    int minute = 30;
    ThemedNumberPicker dayPicker;
    ThemedNumberPicker hourPicker;
    ThemedNumberPicker minutePicker;

    /**
     * This only seeds the fields and must run before onCreateDialog copies them into the pickers.
     */
    public void onPaySet(int day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * It may be null; the confirm listener then only dismisses.
     */
    OnPaySetListener listener;

    public void setListener(OnPaySetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static PaySettingDialog newInstance() {
        PaySettingDialog fragment = new PaySettingDialog();
        // The arguments bundle is attached empty.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.notify_pay_setting_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert).setView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new PaySettingCancelListener(this));
        // The view with id year is used as the day picker, month as the hour picker and day as the
        // minute picker.
        dayPicker = (ThemedNumberPicker) view.findViewById(R.id.year);
        hourPicker = (ThemedNumberPicker) view.findViewById(R.id.month);
        minutePicker = (ThemedNumberPicker) view.findViewById(R.id.day);

        dayPicker.setOnValueChangedListener(new PaySettingDayListener(this));
        hourPicker.setOnValueChangedListener(new PaySettingHourListener(this));
        minutePicker.setOnValueChangedListener(new PaySettingMinuteListener(this));

        // The days-ahead picker covers values 1..10, so PickerOptions.monthDays must hold at least
        // ten labels for this range.
        dayPicker.setDisplayedValues(PickerOptions.monthDays.toArray(new String[]{}));
        // NumberPicker shows displayedValues[value - minValue], so values 1 to 10 show labels 0 to
        // 9. Value 3 shows monthDays[2], the same label addAdvanceItem builds for a stored 3.
        dayPicker.setMaxValue(10);
        dayPicker.setMinValue(1);
        dayPicker.setValue(day);

        // With minimum 0 each hour value indexes its own label, so hours needs 24 entries.
        hourPicker.setDisplayedValues(PickerOptions.hours.toArray(new String[]{}));
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(hour);

        // The same indexing applies here, so minutes needs 60 entries.
        minutePicker.setDisplayedValues(PickerOptions.minutes.toArray(new String[]{}));
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);

        view.findViewById(R.id.ok).setOnClickListener(new PaySettingConfirmListener(this));
        Dialog dialog = builder.create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 60 dp is converted to pixels and subtracted from the screen width; at density 3 on a
        // 1080 px screen that gives 900 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
        params.width = metrics.widthPixels - padding;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }


    public interface OnPaySetListener {
        void onPaySet(int day, int hour, int minute);
    }
}
