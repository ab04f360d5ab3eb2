/*
 * Handles the confirm button of a two-button dialog opened by the card image fragment. The dialog
 * is dismissed first in both cases, and then the fragment's isSavingCard flag picks the branch.
 * When saving, the handler shows a loading message, clears the card's front image URL and starts a
 * CardUpdateTask in parallel. Otherwise it asks the fragment to delete the image.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.controller.CardUpdateTask;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DialogConfirmClickListener implements View.OnClickListener {
    final DoubleButtonDialog dialog;
    final BankCardImageDetailFragment fragment;

    DialogConfirmClickListener(BankCardImageDetailFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dialog.dismiss();
        if (this.fragment.isSavingCard) {
            this.fragment.showLoading("处理中");
            // An empty front image URL is what the update task sends for the card.
            this.fragment.cardBase.cardFrontSideUrl = "";
            new CardUpdateTask(this.fragment.cardBase).executeInParallel(new Void[0]);
            return;
        }
        this.fragment.deleteImage();
    }
}
