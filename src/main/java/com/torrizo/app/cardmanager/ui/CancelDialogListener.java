/*
 * Cancel-button handler for a two-button dialog: it traces the click, dismisses the dialog, then
 * tells the card list fragment to stop dragging.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * 取消拖放确认框
 */
class CancelDialogListener implements View.OnClickListener {
    final CardListFragment listFragment;
    final DoubleButtonDialog dialog;

    CancelDialogListener(CardListFragment listFragment, DoubleButtonDialog dialog) {
        this.listFragment = listFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        listFragment.stopDragging();
    }
}
