/*
 * Shows a year, month and day picker dialog built from three number pickers, and keeps a
 * DateSetListener for the chosen date. The year, month and day fields hold the selection. setDate
 * can seed them before the dialog is built, onCreateDialog copies them into the pickers, and the
 * Year, Month and Day change listeners write each wheel move back into them. The ranges block
 * months before the current one in the current year, and the day maximum follows the month and the
 * leapYear flag. ConfirmClickListener receives this fragment when the OK button is wired up.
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
import com.torrizo.app.util.DateUtils;

public class DatePickerFragment extends DialogFragment {

    /**
     * Set when the dialog is created and whenever the year picker changes.
     */
    boolean leapYear;
    /**
     * Zero marks an unseeded date, which onCreateDialog replaces with today. Month is 1-based,
     * matching the month picker's range of 1 to 12.
     */
    int year = 0;
    int month = 1;
    int day = 1;
    ThemedNumberPicker yearPicker;
    ThemedNumberPicker monthPicker;
    ThemedNumberPicker dayPicker;
    DateSetListener listener;

    /**
     * Takes effect at the next onCreateDialog, which copies these fields into the pickers. The
     * values are not range-checked here.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public interface DateSetListener {
        void onDateSet(int year, int month, int day);
    }

    public void setOnDateSetListener(DateSetListener listener) {
        this.listener = listener;
    }

    public DatePickerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View pickerView, Bundle savedInstanceState) {
        super.onViewCreated(pickerView, savedInstanceState);
    }

    public static DatePickerFragment newInstance() {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View pickerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.ur_pay_date_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.MyDialogAlert).setView(pickerView);
        pickerView.findViewById(R.id.cancel).setOnClickListener(new DateCancelClickListener(this));

        yearPicker = (ThemedNumberPicker) pickerView.findViewById(R.id.year);
        monthPicker = (ThemedNumberPicker) pickerView.findViewById(R.id.month);
        dayPicker = (ThemedNumberPicker) pickerView.findViewById(R.id.day);
        yearPicker.setOnValueChangedListener(new YearChangeListener(this));
        monthPicker.setOnValueChangedListener(new MonthChangeListener(this));
        dayPicker.setOnValueChangedListener(new DayChangeListener(this));

        if (year == 0) {
            int[] today = DateUtils.splitDate(System.currentTimeMillis());
            year = today[0];
            month = today[1];
            day = today[2];
        }

        // Years run from the current year (or an earlier initial year) up to 100 years later.
        int[] now = DateUtils.splitDate(System.currentTimeMillis());
        yearPicker.setMaxValue(year + 100);
        yearPicker.setMinValue(Math.min(year, now[0]));
        yearPicker.setValue(year);

        monthPicker.setMaxValue(12);
        // Past months are blocked only in the current year, unless the initial month is earlier.
        monthPicker.setMinValue(year > now[0] ? 1 : Math.min(month, now[1]));
        monthPicker.setValue(month);

        leapYear = isLeapYear(year);
        // The day maximum is set before setValue so that the seeded day is placed against this
        // month's length.
        updateMaxDay();
        dayPicker.setMinValue(1);
        dayPicker.setValue(day);

        pickerView.findViewById(R.id.ok).setOnClickListener(new ConfirmClickListener(this));
        Dialog dialog = builder.create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: at a density of 3, 60dp is 180px, so on a 1080px-wide screen the dialog is
        // 900px wide.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        lp.width = dm.widthPixels - px;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Unlike onCreateDialog, this ignores the seeded month. In a later year months 1 to 12 are
     * open, and in the current or an earlier year the earliest month is today's.
     */
    final void updateMinMonth() {
        int[] today = DateUtils.splitDate(System.currentTimeMillis());
        if (year > today[0]) {
            monthPicker.setMinValue(1);
        } else {
            monthPicker.setMinValue(today[1]);
        }
    }

    /**
     * Clamps the day range to the month's length. February uses leapYear, so it must be set for
     * the current year first.
     */
    final void updateMaxDay() {
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            dayPicker.setMaxValue(31);
        } else if (month == 2) {
            if (leapYear) {
                dayPicker.setMaxValue(29);
            } else {
                dayPicker.setMaxValue(28);
            }
        } else {
            dayPicker.setMaxValue(30);
        }
    }

    /**
     * A year divisible by 400 is always leap. Otherwise it must be divisible by 4 and not by 100,
     * so 2000 and 1996 are leap and 1900 is not.
     */
    boolean isLeapYear(int year) {
        return (year % 400 == 0) || (year % 4 == 0) && year % 100 != 0;
    }
}
