/*
 * Dismiss button of a MeHelpActivity dialog: it records the click with NBSEventTrace and closes
 * the dialog; the stored activity reference is not used here.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class MeHelpDialogDismissListener implements View.OnClickListener {
    final MeHelpActivity activity;
    final DoubleButtonDialog dialog;

    MeHelpDialogDismissListener(MeHelpActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
