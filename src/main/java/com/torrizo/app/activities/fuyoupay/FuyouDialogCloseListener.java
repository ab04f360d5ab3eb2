/*
 * Dismisses the pay screen's service dialog when its close control is clicked. The click is first
 * reported to NBSEventTrace, and dismissal happens only if the dialog exists and is showing.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FuyouDialogCloseListener implements View.OnClickListener {
    final FuyouPayActivity activity;

    FuyouDialogCloseListener(FuyouPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        if ((activity.serviceDialog != null) && (activity.serviceDialog.isShowing())) {
            activity.serviceDialog.dismiss();
        }
    }
}
