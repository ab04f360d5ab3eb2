/*
 * Handles the cancel button of the delete dialog built by UserReminderMoreFragment: a click
 * records the event and dismisses the dialog, leaving the reminder as it was.
 */
package com.torrizo.app.ur.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelDeleteListener implements View.OnClickListener {
    final UserReminderMoreFragment fragment;
    final DoubleButtonDialog dialog;

    CancelDeleteListener(UserReminderMoreFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
