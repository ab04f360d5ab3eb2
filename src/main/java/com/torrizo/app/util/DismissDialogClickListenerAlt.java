/*
 * Click handler that first reports the click through NBSEventTrace and then dismisses the
 * single-button dialog supplied to its constructor.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class DismissDialogClickListenerAlt implements View.OnClickListener {
    final RepayPathHelper.OpenAccountTask task;
    final SingleButtonDialog dialog;

    DismissDialogClickListenerAlt(RepayPathHelper.OpenAccountTask openAccountTask, SingleButtonDialog singleButtonDialog) {
        this.task = openAccountTask;
        this.dialog = singleButtonDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the dialog is closed; nothing else in this handler acts on the task.
        this.dialog.dismiss();
    }
}
