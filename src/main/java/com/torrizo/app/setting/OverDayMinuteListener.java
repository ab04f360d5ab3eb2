package com.torrizo.app.setting;

import android.widget.NumberPicker;

/**
 * Copies each new minute-picker value into the dialog's minute field, which the confirm listener
 * later reports.
 */
class OverDayMinuteListener implements NumberPicker.OnValueChangeListener {
    final OverDaySettingDialog dialog;

    OverDayMinuteListener(OverDaySettingDialog overDaySettingDialog) {
        dialog = overDaySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.minute = newVal;
    }
}
