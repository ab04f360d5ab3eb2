/*
 * Ties the confirm button to a checkbox: checked enables it with RenPinPayOneView as its click
 * handler, unchecked disables it and removes the handler, so a tap does nothing.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.widget.CompoundButton;

class OneViewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RenPinPayOneView view;

    OneViewCheckedListener(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            view.confirmButton.setEnabled(true);
            view.confirmButton.setOnClickListener(view);
        } else {
            view.confirmButton.setEnabled(false);
            view.confirmButton.setOnClickListener(null);
        }
    }
}
