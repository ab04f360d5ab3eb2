package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Delete action for the confirm dialog. It reaches the fragment through the parent listener.
 */
class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteConfirmClickListener parent;
    final DoubleButtonDialog dialog;

    ConfirmDeleteClickListener(DeleteConfirmClickListener parent,
                               DoubleButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Delete runs first, so the result is set before the page closes.
        parent.fragment.deleteHuaBei();
        parent.fragment.close();
        // The dialog is dismissed last, after delete and close have run.
        dialog.dismiss();
    }
}
