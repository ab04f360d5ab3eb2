/*
 * Closes the time picker dialog when its cancel button is pressed, after passing the click to
 * NBSEventTrace; no values are reported to any listener.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements  View.OnClickListener{

    final TimePickerDialog dialog;
    CancelClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
