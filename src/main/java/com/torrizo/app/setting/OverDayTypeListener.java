/*
 * Copies each new type-picker value, 0 or 1, into the dialog's type field, which the confirm
 * listener later reports.
 */
package com.torrizo.app.setting;

import android.widget.NumberPicker;

class OverDayTypeListener implements NumberPicker.OnValueChangeListener {
    final OverDaySettingDialog dialog;

    OverDayTypeListener(OverDaySettingDialog overDaySettingDialog) {
        dialog = overDaySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.type = newVal;
    }
}
