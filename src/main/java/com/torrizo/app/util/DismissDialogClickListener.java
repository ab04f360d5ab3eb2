/*
 * Click handler that reports the click to NBSEventTrace and then dismisses the single-button
 * dialog it was given at construction.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final RepayPathHelper.OpenAccountTask task;
    final SingleButtonDialog dialog;

    DismissDialogClickListener(RepayPathHelper.OpenAccountTask openAccountTask, SingleButtonDialog singleButtonDialog) {
        this.task = openAccountTask;
        this.dialog = singleButtonDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the dialog is closed here; nothing else in this handler acts on the task.
        this.dialog.dismiss();
    }
}
