/*
 * Success callback that closes the add-card page once the bind success dialog's countdown reaches
 * zero.
 */
package com.torrizo.app.fortune.cardmanager.ui;

class FinishOnSuccessListener implements BankCardBindSuccessDialog.SuccessCallback {
    final AddBankCardFragment fragment;

    FinishOnSuccessListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.closePage();
    }
}
