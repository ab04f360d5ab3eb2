/*
 * Hands the dialog's current days, hour and minute to its TimeSelectedListener, then dismisses the
 * dialog; unlike the cycle dialog's confirm, it closes even when no listener is set.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OkClickListener implements  View.OnClickListener {
    final TimePickerDialog dialog;

    OkClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(dialog.listener != null) {
            dialog.listener.onTimeSelected(dialog.days, dialog.hour, dialog.minute);
        }
        dialog.dismiss();
    }
}
