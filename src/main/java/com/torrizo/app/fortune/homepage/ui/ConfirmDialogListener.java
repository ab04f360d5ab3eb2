/*
 * Handles a button of the withdraw confirm dialog for one home item. The dialog is dismissed, and
 * only a which of 0 starts the account-opening flow.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.content.DialogInterface;

import com.torrizo.app.fortune.homepage.model.HomeDataResponse;
import com.torrizo.app.fortune.homepage.model.NoMoreShowKeys;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    ConfirmDialogListener(FortuneHomePageFragment fragment, HomeDataResponse.HomeResult.HomeItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0)
            this.fragment.openAccountFlow();
        // Runs for every button, so a ticked agree box stores the item's key in NoMoreShowKeys
        // even when the flow was not started; withdrawConfirmDialog must still be set here.
        if (this.fragment.withdrawConfirmDialog.getAgreeCheckBox().isChecked())
            NoMoreShowKeys.addKey(this.item.getKey());
    }

    final FortuneHomePageFragment fragment;
    final HomeDataResponse.HomeResult.HomeItem item;
}
