/*
 * Closes the withdraw-type dialog from its negative button without touching the adapter's current
 * mode.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.content.DialogInterface;

/**
 * 对话框取消
 */

class DismissClickListener implements DialogInterface.OnClickListener{
    final WithdrawalAdapter adapter;
    DismissClickListener(WithdrawalAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
