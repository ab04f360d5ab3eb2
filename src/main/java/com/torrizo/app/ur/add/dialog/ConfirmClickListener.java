/*
 * Passes the year, month and day held by DatePickerFragment to its listener's onDateSet and then
 * dismisses the dialog; the dismiss happens whether or not a listener is set.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final DatePickerFragment dialog;

    ConfirmClickListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (dialog.listener != null) {
            dialog.listener.onDateSet(dialog.year, dialog.month, dialog.day);
        }

        dialog.dismiss();
    }
}
