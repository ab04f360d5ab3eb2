/*
 * Closes the date dialog when its cancel button is clicked, after passing the click to
 * NBSEventTrace.onClickEvent.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DateCancelClickListener implements View.OnClickListener {
    final DatePickerFragment dialog;

    DateCancelClickListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // No DateSetListener is called here, so the form's date is left as it was.
        this.dialog.dismiss();
    }
}
