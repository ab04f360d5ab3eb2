/*
 * Handles the cancel button of the blocking dialog from ShowBlockingDialogRunnable: it closes that
 * dialog if it is still shown, then releases the activity's snatch manager.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BlockingDialogCancelClickListener implements View.OnClickListener {
    final ShowBlockingDialogRunnable parent;

    BlockingDialogCancelClickListener(ShowBlockingDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // If the dialog is already closed or replaced, the dismiss is skipped but the release
        // still runs.
        if (parent.activity.alertDialog != null && parent.activity.alertDialog.isShowing()) {
            parent.activity.alertDialog.dismiss();
        }
        parent.activity.releaseSnatchManager();
    }
}
