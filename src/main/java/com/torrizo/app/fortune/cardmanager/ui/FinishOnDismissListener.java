/*
 * Closes the add-card page when the dialog it is attached to is dismissed, whatever caused the
 * dismissal.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final AddBankCardFragment fragment;

    FinishOnDismissListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.closePage();
    }
}
