/*
 * Posted to show a mail status message in the shared changeBoxDialog slot. The button text comes
 * from the result, and the button opens the result's link in the web advertise screen.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class ShowMailStatusRunnable implements Runnable {
    final MailImportListActivity activity;
    final MailStatusResult result;

    ShowMailStatusRunnable(MailImportListActivity activity, MailStatusResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // A dialog already showing in the slot is closed before the field is reassigned, so it is
        // not left on screen without a reference.
        if (activity.changeBoxDialog != null && activity.changeBoxDialog.isShowing()) {
            activity.changeBoxDialog.dismiss();
        }

        activity.changeBoxDialog = new SingleButtonDialog(activity);
        activity.changeBoxDialog.setMessage(result.getMessage());
        activity.changeBoxDialog.setButton(new OpenAdvertiseClickListener(this), result.getButtonText());
        activity.changeBoxDialog.show();
    }
}
