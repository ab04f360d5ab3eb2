/*
 * Cancel handler for a bottom multi-button dialog: it records the click with NBSEventTrace,
 * dismisses the dialog if it is showing, then drops the reference so later clicks dismiss nothing.
 */
package com.torrizo.app.activities.renpinpay.listener;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

public class DismissDialogListener implements com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnCancelClickListener {
    private Dialog dialog = null;

    public DismissDialogListener(BottomMultiButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
