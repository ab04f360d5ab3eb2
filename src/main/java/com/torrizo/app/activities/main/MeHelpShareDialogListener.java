/*
 * Confirm button of a MeHelpActivity share dialog: it records the click with NBSEventTrace, passes
 * a fixed string to ActivityNavigator.openHtml5Page with the activity as context, then dismisses
 * the dialog.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class MeHelpShareDialogListener implements View.OnClickListener {
    final DoubleButtonDialog dialog;
    final MeHelpActivity activity;

    MeHelpShareDialogListener(MeHelpActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ActivityNavigator.openHtml5Page(activity, "\u793a\u4f8b\u52a9\u624b");
        dialog.dismiss();
    }
}
