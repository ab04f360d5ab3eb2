/*
 * Builds the overdue-reminder dialog with three number pickers for type, hour and minute. The
 * fields hold the current choice: callers seed them through onOverDaySet before showing, the
 * picker listeners overwrite them as values change, and the confirm listener passes them to
 * listener. Both cancel and confirm dismiss the dialog.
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

public class OverDaySettingDialog extends DialogFragment {
    /**
     * These defaults, type 1 at 09:30, apply when the caller does not seed a time.
     */
    int type = 1;
    int hour = 9;
    int minute = 30;
    private ThemedNumberPicker typePicker;
    private ThemedNumberPicker hourPicker;
    private ThemedNumberPicker minutePicker;
    public OnOverDaySetListener listener;

    /**
     * Must be called before the dialog is created, because onCreateDialog copies these fields into
     * the pickers.
     */
    public void onOverDaySet(int type, int hour, int minute) {
        this.type = type;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.notify_over_day_setting_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert).setView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new OverDayCancelListener(this));
        typePicker = (ThemedNumberPicker) view.findViewById(R.id.notify_over_day_type);
        hourPicker = (ThemedNumberPicker) view.findViewById(R.id.notify_over_day_hour);
        minutePicker = (ThemedNumberPicker) view.findViewById(R.id.notify_over_day_minute);
        // NumberPicker.setValue does not fire the change listener, and the fields already hold the
        // values being set.
        typePicker.setOnValueChangedListener(new OverDayTypeListener(this));
        hourPicker.setOnValueChangedListener(new OverDayHourListener(this));
        minutePicker.setOnValueChangedListener(new OverDayMinuteListener(this));
        // The two labels sit at values 0 and 1, matching the 0/1 first part that the row text
        // checks.
        typePicker.setDisplayedValues(new String[]{"逾期后一天", "逾期后每天"});
        typePicker.setMaxValue(1);
        typePicker.setMinValue(0);
        typePicker.setValue(type);
        // Hours and minutes show plain numbers because no display labels are set.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(hour);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);
        view.findViewById(R.id.ok).setOnClickListener(new OverDayConfirmListener(this));
        Dialog dialog = builder.create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 60 dp is converted to pixels and subtracted from the screen width; at density 3 on a
        // 1080 px screen that gives 1080 − 180 = 900 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
        params.width = metrics.widthPixels - padding;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public interface OnOverDaySetListener {
        void onOverDaySet(int day, int hour, int minute);
    }
}
