/*
 * Confirm-button handler for the delete-card dialog: it shows a progress dialog, submits the
 * request for the card captured at construction, then dismisses the confirmation dialog.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * 删除卡操作确认
 */
class DeleteCardConfirmListener implements View.OnClickListener {
    final CardListFragment listFragment;
    final Card card;
    final DoubleButtonDialog dialog;

    DeleteCardConfirmListener(CardListFragment listFragment, Card card, DoubleButtonDialog dialog) {
        this.listFragment = listFragment;
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Progress is shown before the request is submitted, so it covers the whole submission.
        listFragment.showProgressDialog();
        listFragment.submitCardRequest(card);
        dialog.dismiss();
    }
}
