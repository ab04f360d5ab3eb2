package com.torrizo.app.setting;

import android.widget.NumberPicker;

/**
 * Stores the newly picked days-ahead value in the dialog's day field.
 */
class PaySettingYearListener implements NumberPicker.OnValueChangeListener {
    final PaySettingDialog dialog;

    PaySettingYearListener(PaySettingDialog paySettingDialog) {
        dialog = paySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.day = newVal;
    }
}
