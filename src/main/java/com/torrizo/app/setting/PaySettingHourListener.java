package com.torrizo.app.setting;

import android.widget.NumberPicker;

/**
 * Stores the newly picked hour in the dialog's hour field.
 */
class PaySettingHourListener implements NumberPicker.OnValueChangeListener {
    final PaySettingDialog dialog;

    PaySettingHourListener(PaySettingDialog paySettingDialog) {
        dialog = paySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.hour = newVal;
    }
}
