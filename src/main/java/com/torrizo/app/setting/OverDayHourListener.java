/*
 * Copies each new hour-picker value into the dialog's hour field, which the confirm listener later
 * reports.
 */
package com.torrizo.app.setting;

import android.widget.NumberPicker;

class OverDayHourListener implements NumberPicker.OnValueChangeListener {
    final OverDaySettingDialog dialog;

    OverDayHourListener(OverDaySettingDialog overDaySettingDialog) {
        dialog = overDaySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.hour = newVal;
    }
}
