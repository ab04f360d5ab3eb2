package com.torrizo.app.setting;

import android.widget.NumberPicker;

/**
 * Stores the newly picked days-ahead value in the dialog's day field.
 */
class PaySettingDayListener implements NumberPicker.OnValueChangeListener {
    final PaySettingDialog dialog;

    PaySettingDayListener(PaySettingDialog paySettingDialog) {
        dialog = paySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.day = newVal;
    }
}
