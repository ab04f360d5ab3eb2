/*
 * Handles the card submission result: hides the fragment's loading indicator first, so it clears
 * whatever the outcome, then passes the response to handleSubmitResult.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.cardmanager.model.CardSubmitResponse;
import com.torrizo.app.fortune.cardmanager.task.CardSubmitTask;

class BindResultListener implements CardSubmitTask.CardSubmitListener {
    final AddBankCardFragment fragment;

    BindResultListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmitted(CardSubmitResponse resp) {
        fragment.hideLoading();
        fragment.handleSubmitResult(resp);
    }
}
