/*
 * Callback for the card submission task: it dismisses the loading indicator and then passes the
 * response to VerifyBankCardFragment.handleSubmitResult for all further handling.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.cardmanager.model.CardSubmitResponse;
import com.torrizo.app.fortune.cardmanager.task.CardSubmitTask;

class CardSubmitResultListener implements CardSubmitTask.CardSubmitListener {
    final VerifyBankCardFragment fragment;
    CardSubmitResultListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onSubmitted(CardSubmitResponse response) {
        fragment.dismissLoading();
        VerifyBankCardFragment.handleSubmitResult(fragment, response);
    }
}
