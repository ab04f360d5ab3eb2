/*
 * Confirm button of a MeHelpActivity dialog: it records the click with NBSEventTrace, passes a
 * fixed contact number to ActivityNavigator.launchQq with the activity as context, and then
 * dismisses the dialog that created it.
 */
package com.torrizo.app.activities.main;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class MeHelpCallDialogListener implements View.OnClickListener {
    final DoubleButtonDialog dialog;
    final MeHelpActivity activity;

    MeHelpCallDialogListener(MeHelpActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ActivityNavigator.launchQq((Activity) activity, "100000000");
        dialog.dismiss();
    }
}
