/*
 * Confirm button of a MeHelpActivity dialog: it records the click with NBSEventTrace, passes a
 * fixed string to ActivityNavigator.launchWeibo with the activity as context, and then dismisses
 * the dialog.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class MeHelpCopyDialogListener implements View.OnClickListener {
    final MeHelpActivity activity;
    final DoubleButtonDialog dialog;

    MeHelpCopyDialogListener(MeHelpActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ActivityNavigator.launchWeibo(activity, "\u793a\u4f8b\u52a9\u624b");
        dialog.dismiss();
    }
}
