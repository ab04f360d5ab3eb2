/*
 * Handles the confirm button of the delete dialog built by UserReminderMoreFragment.
 */
package com.torrizo.app.ur.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteConfirmListener implements View.OnClickListener {
    final UserReminderMoreFragment fragment;
    final DoubleButtonDialog dialog;

    DeleteConfirmListener(UserReminderMoreFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // deleteReminder only starts the request; its result arrives later through
        // ReminderDeleteSubscriber, so the dialog is dismissed without waiting for it.
        fragment.deleteReminder();
        dialog.dismiss();
    }
}
