/*
 * Copies each user-driven value change of the cycle picker into CircleDialog.circle, which the
 * confirm listener later reports as a picker index.
 */
package com.torrizo.app.ur.add.dialog;

import android.widget.NumberPicker;

class CircleChangeListener implements NumberPicker.OnValueChangeListener{
    final CircleDialog dialog;

    CircleChangeListener(CircleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.circle = newVal;
    }
}
