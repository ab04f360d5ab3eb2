package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the date dialog without notifying the listener.
 */
class CancelClickListener2 implements View.OnClickListener {
    final DatePickerFragment dialog;

    CancelClickListener2(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dialog.dismiss();
    }
}
