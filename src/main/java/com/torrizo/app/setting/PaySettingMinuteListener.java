package com.torrizo.app.setting;

import android.widget.NumberPicker;

/**
 * Stores the newly picked minute in the dialog's minute field.
 */
class PaySettingMinuteListener implements NumberPicker.OnValueChangeListener {
    final PaySettingDialog dialog;

    PaySettingMinuteListener(PaySettingDialog paySettingDialog) {
        dialog = paySettingDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        dialog.minute = newVal;
    }
}
